/*
 * Holds three boolean flags that all start false; each setter can only turn its flag on and no
 * method here turns one off, so each flag moves one way per instance.
 */
package com.walletconnect;

public class ViewStateHolder implements ECPointBase {
  public boolean active;

  public boolean completed;

  public boolean enabled;

  public ViewStateHolder() {
    this.active = false;
    this.enabled = false;
    this.completed = false;
  }

  public boolean getEnabled() {
    return this.enabled;
  }

  public boolean getActive() {
    return this.active;
  }

  public boolean getCompleted() {
    return this.completed;
  }

  public void setEnabled() {
    this.enabled = true;
  }

  public void setActive() {
    this.active = true;
  }

  public void setCompleted() {
    this.completed = true;
  }
}
