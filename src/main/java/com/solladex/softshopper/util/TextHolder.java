/*
 * Wraps one string, set when built and read through getText().
 */
package com.solladex.softshopper.util;

public class TextHolder{
  private String text;

  public TextHolder(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }

}
