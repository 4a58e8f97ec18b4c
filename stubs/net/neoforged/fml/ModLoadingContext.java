// Stand-in (stubs/) for NeoForge's mod loading context: the container of the mod that the host is
// starting.
package net.neoforged.fml;

public final class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private ModContainer activeContainer;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public ModContainer getActiveContainer() {
        return activeContainer;
    }

    /** Set by the host while a mod starts. */
    public void setActiveContainer(ModContainer container) {
        this.activeContainer = container;
    }
}
