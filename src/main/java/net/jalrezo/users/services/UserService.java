/*
 * Declares the account endpoints as Retrofit calls. Each method builds one HTTP request, and the
 * @FormUrlEncoded methods send their @Field values as form data. Every method except delete parses
 * the reply into a User body. A returned Call does nothing until the caller executes or enqueues
 * it. update and updateDeviceInfo use the same PATCH path and differ only in the fields they send.
 */
package net.jalrezo.users.services;

import net.jalrezo.users.models.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UserService {

	@FormUrlEncoded
	@POST("login/")
	Call<User> login(@Field("email") final String email, @Field("password") final String password);

	@FormUrlEncoded
	@POST("register/")
	Call<User> register(@Field("email") final String email, @Field("password") final String password,
						@Field("os_version") final String osVersion, @Field("os_type") final String osType,
						@Field("device_model") final String deviceModel, @Field("app_version") final String appVersion,
						@Field("app_build") final String appBuild, @Field("push_token") final String pushToken,
						@Field("push_enabled") final Boolean pushEnabled, @Field("referer") final String referer,
						@Field("locale") final String locale);

	/**
	 * Here the id comes before the type; registerSocial takes the same two values in the opposite
	 * order.
	 */
	@FormUrlEncoded
	@POST("login/social/")
	Call<User> loginSocial(@Field("social_id") final String socialId, @Field("social_type") final String socialType);

	/**
	 * Social type comes first here, unlike loginSocial, so callers that pass arguments by position
	 * must follow this order.
	 */
	@FormUrlEncoded
	@POST("register/social/")
	Call<User> registerSocial(@Field("social_type") final String socialType, @Field("social_id") final String socialId,
							  @Field("social_username") final String socialUsername, @Field("email") final String email,
							  @Field("name") final String name, @Field("lastname") final String lastname,
							  @Field("os_version") final String osVersion, @Field("os_type") final String osType,
							  @Field("device_model") final String deviceModel, @Field("app_version") final String appVersion,
							  @Field("app_build") final String appBuild, @Field("push_token") final String pushToken,
							  @Field("push_enabled") final Boolean pushEnabled, @Field("referer") final String referer,
							  @Field("locale") final String locale);

	/**
	 * The lastname parameter is sent under the key last_name, while registerSocial sends its value
	 * under lastname.
	 */
	@FormUrlEncoded
	@PATCH("update/")
	Call<User> update(@Field("user_id") final Integer userId, @Field("name") final String name,
					  @Field("last_name") final String lastname, @Field("passport") final String passport,
					  @Field("birthday") final String birthday, @Field("phone") final String phone,
					  @Field("prefix") final Integer prefix, @Field("gender") final String gender,
					  @Field("os_version") final String osVersion, @Field("os_type") final String osType,
					  @Field("device_model") final String deviceModel, @Field("app_version") final String appVersion,
					  @Field("app_build") final String appBuild, @Field("push_token") final String pushToken,
					  @Field("locale") final String locale);

	/**
	 * Same path as update, but it sends only device and push fields plus gender and last_login;
	 * null arguments are left out of the form.
	 */
	@FormUrlEncoded
	@PATCH("update/")
	Call<User> updateDeviceInfo(@Field("user_id") final Integer userId, @Field("os_version") final String osVersion,
								@Field("os_type") final String osType, @Field("device_model") final String deviceModel,
								@Field("app_version") final String appVersion, @Field("app_build") final String appBuild,
								@Field("push_token") final String pushToken, @Field("push_enabled") final Boolean pushEnabled,
								@Field("gender") final String gender,
								@Field("last_login") final Boolean lastLogin);

	/**
	 * Both passwords travel as form fields in the PATCH body, and the reply is parsed as a User.
	 */
	@FormUrlEncoded
	@PATCH("update/password/")
	Call<User> updatePassword(@Field("user_id") final Integer userId, @Field("old_password") final String oldPassword,
							  @Field("new_password") final String newPassword);

	/**
	 * Returns Void, so a successful response has no body to read; user_id is a String here, while
	 * the other methods take an Integer.
	 */
	@FormUrlEncoded
	@POST("unsubscribe/")
	Call<Void> delete(@Field("user_id") final String userId, @Field("password") final String password);

	/**
	 * The id fills the path segment, and the request carries no body.
	 */
	@GET("user/{userId}/")
	Call<User> getUserInfo(@Path("userId") final Integer userId);

	/**
	 * The reply is parsed as a User, though a caller may check only whether the call succeeded.
	 */
	@FormUrlEncoded
	@POST("reset/")
	Call<User> reset(@Field("email") final String email, @Field("locale") final String locale);
}
