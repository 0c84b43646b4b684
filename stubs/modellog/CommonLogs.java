// Stand-in for the common module's logger holder.
package modellog;

public class CommonLogs extends modelstore.CacheLogs {}
