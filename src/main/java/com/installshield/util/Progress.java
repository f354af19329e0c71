package com.installshield.util;

/**
 * The state of a running operation as a progress display shows it: a status line, a detail
 * line and the percentage done. The texts may hold <code>$L(...)</code> calls, which the
 * display resolves; they are never null.
 */
public class Progress
{
    private String statusDescription = "";
    private String statusDetail = "";
    /**
     * Not clamped; keeping it in 0 to 100 is up to the caller.
     */
    private int percentComplete = 0;


    public Progress()
    {
    }


    public String getStatusDescription()
    {
        return statusDescription;
    }


    /**
     * Sets the status line; null is stored as "".
     */
    public void setStatusDescription( String statusDescription )
    {
        // Keeps the getters from ever returning null.
        this.statusDescription = ( statusDescription != null ) ? statusDescription : "";
    }


    public String getStatusDetail()
    {
        return statusDetail;
    }


    /**
     * Sets the detail line; null is stored as "".
     */
    public void setStatusDetail( String statusDetail )
    {
        this.statusDetail = ( statusDetail != null ) ? statusDetail : "";
    }


    /**
     * The percentage done, 0 to 100.
     */
    public int getPercentComplete()
    {
        return percentComplete;
    }


    /**
     * Stored as given; out-of-range values are not corrected.
     */
    public void setPercentComplete( int percentComplete )
    {
        this.percentComplete = percentComplete;
    }
}
