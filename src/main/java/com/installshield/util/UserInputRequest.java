package com.installshield.util;

/**
 * A question put to the user through the wizard's user interface: a title, a prompt, the
 * possible answers (null for a plain acknowledgement) and the answer taken by default.
 */
public class UserInputRequest
{
    private String title;
    private String prompt;
    private Object[] responseOptions;
    private Object defaultResponse;


    public UserInputRequest( String title, String prompt, Object[] responseOptions, Object defaultResponse )
    {
        this.title = title;
        this.prompt = prompt;
        this.responseOptions = responseOptions;
        this.defaultResponse = defaultResponse;
    }


    public String getTitle()
    {
        return title;
    }


    public String getPrompt()
    {
        return prompt;
    }


    /**
     * The answers offered, shown by their <code>toString()</code>; null when there is no choice.
     */
    public Object[] getResponseOptions()
    {
        return responseOptions;
    }


    public Object getDefaultResponse()
    {
        return defaultResponse;
    }
}
