// Stand-in for the Audience Network SDK's AdError (not the real SDK); see README.
package com.facebook.ads;

/**
 * No code or message here, unlike the SDK's getErrorCode and getErrorMessage.
 */
public class AdError {
}
