// Stand-in for NeoForge's RegisterEvent
package net.neoforged.neoforge.registries;

/**
 * Empty here, unlike NeoForge's, which has register methods.
 */
public class RegisterEvent extends net.neoforged.bus.api.Event { }
