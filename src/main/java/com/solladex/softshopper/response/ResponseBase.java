package com.solladex.softshopper.response;

/**
 * Shared parent of every backend response here; it adds nothing to the inherited base.
 */
public class ResponseBase extends com.google.a.a.d.b_2 {
}
