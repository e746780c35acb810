/*
 * Holds a width, a height and a Permutation, and passes false and null to BaseParameters. The
 * constructor builds a new Permutation from the one it is given.
 */
package com.walletconnect;

public class SizedBounds extends BaseParameters {
  public int width;
  public int height;
  public Permutation bounds;

  public SizedBounds(int w, int h, Permutation bounds) {
    super(false, null);
    this.width = w;
    this.height = h;
    this.bounds = new Permutation(bounds);
  }

  public Permutation getBounds() {
    return bounds;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }
}
