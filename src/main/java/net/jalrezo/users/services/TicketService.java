/*
 * Declares two Retrofit GET calls that return Tickets for the user id in the path; only the first
 * also sends a locale query parameter.
 */
package net.jalrezo.users.services;

import net.jalrezo.users.models.Tickets;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TicketService {

	@GET("tickets/{userId}/")
	Call<Tickets> getTickets(@Path("userId") final Integer userId, @Query("locale") final String locale);

	@GET("seasontickets/{userId}/")
	Call<Tickets> getSeasonTickets(@Path("userId") final Integer userId);

}
