// Stand-in for NeoForge's AddPackFindersEvent
package net.neoforged.neoforge.event;

public class AddPackFindersEvent extends net.neoforged.bus.api.Event { }
