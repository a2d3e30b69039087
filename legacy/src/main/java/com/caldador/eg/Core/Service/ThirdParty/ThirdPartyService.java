/*
 * Holds the Facebook service supplied at construction, and init simply forwards to
 * FacebookService.init to start it.
 */
package com.caldador.eg.Core.Service.ThirdParty;

import com.caldador.eg.Core.Service.Abstract.AbstractService;
import com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService;

public final class ThirdPartyService extends AbstractService {

    //Core components
    private FacebookService mFacebookService;

    public ThirdPartyService(FacebookService facebookService) {
        mFacebookService = facebookService;
    }

    public void init() {
        mFacebookService.init();
    }

}
