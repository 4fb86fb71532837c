/*
 * Sends an asynchronous Facebook Graph GET to "/me" for picture, name, id, email and permissions,
 * and hands the response to the caller's callback.
 */
package com.lp.teckin.ThirdLogin.requests;

import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;

public class UserRequest {
    private static final String ME_ENDPOINT = "/me";

    public static void makeUserRequest(GraphRequest.Callback requestCallback) {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "picture,name,id,email,permissions");
        // The token is read when this call runs, so the request is made for whichever Facebook
        // session is current at that moment.
        GraphRequest userRequest = new GraphRequest(AccessToken.getCurrentAccessToken(),
                ME_ENDPOINT, parameters, HttpMethod.GET, requestCallback);

        userRequest.executeAsync();
    }
}
