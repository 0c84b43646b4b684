// Stand-in for a library source configuration.
package config;

public class SourceConfig {}
