/*
 * Wraps the error object of an API response, found under the key error, and turns its numeric code
 * into either a success check or an Android string resource id. The static factories build fixed
 * errors with codes 0, 1, 2, 3, 6, 7 and 8, and getMessage maps each of these codes back to a
 * resource.
 */
package net.jalrezo.users.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.jalrezo.users.R;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class ApiError {
    @SerializedName("error")
    @Expose
    private Error error;

    public ApiError() {

    }

    public ApiError(Error error) {
        super();
        this.error = error;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this).
                append("error", error).
                toString();
    }

    /**
     * A missing error object counts as success, and so does a code of exactly 0; an error that is
     * present but has a null code counts as a failure.
     */
    public boolean noErrors() {
        return error == null || (error.getCode() != null && error.getCode() == 0);
    }

    public static ApiError getGenericError() {
        // getMessage has no case for code 1, so this error shows the network message, and its text
        // is not used there.
        return new ApiError(new Error(1, "We could not process the request", null));
    }

    public static ApiError getUserPasswordError() {
        return new ApiError(new Error(3, "", null));
    }

    public static ApiError getUserNotFoundError() {
        return new ApiError(new Error(2, "", null));
    }

    public static ApiError getNotFoundError() {
        return new ApiError(new Error(6, "", null));
    }

    public static ApiError getTicketModifiedError() {
        return new ApiError(new Error(7, "", null));
    }

    public static ApiError getCapacityError() {
        return new ApiError(new Error(8, "", null));
    }

    public static ApiError getNoError() {
        return new ApiError(new Error(0, "", null));
    }

    /**
     * Codes not listed, including 0 and 1, fall back to error_network, as do a missing error and a
     * missing code. For example, code 8 gives error_capacity and code 9 gives error_network.
     */
    public int getMessage() {
        if(this.error != null && this.error.getCode() != null){
            switch(this.error.getCode()){
                case 2:
                    return R.string.error_user_not_exist;
                case 3:
                    return R.string.error_user_not_match;
                case 4:
                    return R.string.error_email_exists;
                case 5:
                    return R.string.format_email;
                case 6:
                    return R.string.error_ticket_not_found;
                case 7:
                    return R.string.error_already_updated;
                case 8:
                    return R.string.error_capacity;
                case 100:
                    return R.string.error_incorrect_parameters;
            }
        }

        return R.string.error_network;
    }
}
