// Stand-in for ML Kit's close-guard cleanup queue.
package tasks;

public class TaskQueue {}
