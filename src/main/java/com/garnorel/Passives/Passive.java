package com.garnorel.Passives;

import java.util.Map;

/**
 * A passive of passives.yml. coolDown is in seconds; cost holds the "Vault" and "Currency" amounts
 * a player must have, currency and vault what a use charges. primary and quasiPrimary say which
 * dye groups Mixologist may craft.
 */
public record Passive(String title, int coolDown, Map<String, Integer> cost, int currency, double vault, boolean primary, boolean quasiPrimary) {
}
