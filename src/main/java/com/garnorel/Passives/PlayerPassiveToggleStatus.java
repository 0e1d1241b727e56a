package com.garnorel.Passives;

/**
 * Whether one player's passives are on; /passives turns them off and on.
 */
public class PlayerPassiveToggleStatus {
    private boolean enabled = true;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
