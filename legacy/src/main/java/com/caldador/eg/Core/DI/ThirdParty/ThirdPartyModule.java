/*
 * Declares the injection module that supplies ThirdPartyService, built from a FacebookService that
 * the included FacebookModule is expected to provide; complete = false allows bindings to be left
 * to other modules.
 */
package com.caldador.eg.Core.DI.ThirdParty;

import com.caldador.eg.Core.DI.ThirdParty.Facebook.FacebookModule;
import com.caldador.eg.Core.Service.ThirdParty.Facebook.FacebookService;
import com.caldador.eg.Core.Service.ThirdParty.ThirdPartyService;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * Module responsible for creating {@link com.caldador.eg.Core.Service.ThirdParty.ThirdPartyService}
 */
@dagger.Module(
		injects = ThirdPartyService.class,
		includes = FacebookModule.class,
		complete = false
)
public class ThirdPartyModule {

	@Provides
	@Singleton
	public ThirdPartyService provideThirdPartyService(FacebookService facebookService) {
		return new ThirdPartyService(facebookService);
	}

}
