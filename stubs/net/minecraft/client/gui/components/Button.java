// Stand-in for Minecraft 1.20.1's Button (the game is not served here): a label, bounds and an action.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public record Button(Component label, int x, int y, int width, int height, OnPress onPress) implements GuiEventListener {

    /** A builder for a button with this label and action. */
    public static Builder m_253074_(Component label, OnPress onPress) { return new Builder(label, onPress); }

    /** Host: presses the button. */
    public void press() { onPress.onPress(this); }

    public interface OnPress {
        void onPress(Button button);
    }

    public static class Builder {
        private final Component label;
        private final OnPress onPress;
        private int x;
        private int y;
        private int width;
        private int height;

        private Builder(Component label, OnPress onPress) {
            this.label = label;
            this.onPress = onPress;
        }

        /** Bounds. */
        public Builder m_252987_(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /** Builds the button. */
        public Button m_253136_() { return new Button(label, x, y, width, height, onPress); }
    }
}
