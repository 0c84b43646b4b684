// Stand-in for the translate module's logger holder.
package modelevents;

public class ModelLogs extends modelstore.CacheLogs {}
