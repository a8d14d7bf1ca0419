// Stand-in for Cloth Config's ConfigCategory: one tab of entries.
package me.shedaniel.clothconfig2.api;

public interface ConfigCategory {
    ConfigCategory addEntry(AbstractConfigListEntry entry);
}
