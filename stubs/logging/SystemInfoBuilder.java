// Stand-in for ML Kit's system-info proto builder.
package logging;

public class SystemInfoBuilder {
    public Object appId, appVersion, sdkType;
    public provider.LocaleSet languageIds;
    public Boolean useOsLanguageIds;
    public String effectiveCountry, sourceLanguageId, platform;
    public Integer version;
}
