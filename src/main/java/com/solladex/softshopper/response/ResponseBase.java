/*
 * Empty GenericJson subclass that the four response classes extend.
 */
package com.solladex.softshopper.response;

import com.google.api.client.json.GenericJson;

public class ResponseBase extends GenericJson {
}
