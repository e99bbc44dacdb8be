/*
 * Holds a name, a header string and a byte array, assigned once in the constructor and exposed
 * through getters. The fields are final, and getData returns the array field as stored.
 */
package com.tortavex.connect.utils;

public class Payload {

  private final byte[] data;
  private final String header;
  private final String name;

  public Payload(String name, byte[] data, String header) {
    this.name = name;
    this.data = data;
    this.header = header;
  }

  public String getHeader() {
    return header;
  }

  public byte[] getData() {
    return data;
  }

  public String getName() {
    return name;
  }

}
