// Stand-in for the Kuaishou ad SDK's ad template model (com.kwad.sdk.core.response.model).
package com.kwad.sdk.core.response.model;

import java.util.List;

public class AdTemplate {
    public List<AdInfo> adInfoList;
}
