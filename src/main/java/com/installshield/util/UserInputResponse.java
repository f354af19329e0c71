package com.installshield.util;

/**
 * The user's answer to a <code>UserInputRequest</code>: one of its response options, or its
 * default response.
 */
public class UserInputResponse
{
    private Object response;


    public UserInputResponse( Object response )
    {
        this.response = response;
    }


    public Object getResponse()
    {
        return response;
    }
}
