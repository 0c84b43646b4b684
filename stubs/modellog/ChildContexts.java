// Stand-in for DivKit's child-context helpers (the same utility as util.ChildContexts).
package modellog;

public class ChildContexts extends util.ChildContexts {}
