// Stand-in for the translate module's logger holder.
package modelevents;

public class TranslateLogs extends modelstore.ModuleLogs {}
