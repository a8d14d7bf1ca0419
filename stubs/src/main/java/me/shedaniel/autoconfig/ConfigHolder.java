// Stand-in for AutoConfig's ConfigHolder: the live config object of a registered class.
package me.shedaniel.autoconfig;

public interface ConfigHolder<T extends ConfigData> {
    T getConfig();

    void save();
}
