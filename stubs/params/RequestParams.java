package params;

import debug.DebugSettings;

/** Stand-in for the consent SDK's request parameters. */
public final class RequestParams {
    public boolean underAgeTag;
    public String tag;
    public DebugSettings debugSettings;
}
