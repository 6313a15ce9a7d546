/*
 * Declares three Retrofit GET calls that take no parameters, one each for prefixes, configuration
 * and incidents, each parsed into its own model.
 */
package net.jalrezo.users.services;

import net.jalrezo.users.models.Configuration;
import net.jalrezo.users.models.Incident;
import net.jalrezo.users.models.Prefixes;

import retrofit2.Call;
import retrofit2.http.GET;

public interface UtilityService {

	@GET("prefixes/")
	Call<Prefixes> getPrefixes();

	@GET("configuration/")
	Call<Configuration> getConfiguration();

	@GET("incidents/")
	Call<Incident> getIncidents();
}
