package com.solladex.softshopper.response;

/**
 * Shared parent of every backend response here; it adds nothing to the inherited base.
 */
public class ResponseBase extends com.google.api.client.json.GenericJson {
}
