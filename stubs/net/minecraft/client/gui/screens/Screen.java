// Stand-in for Minecraft 1.20.1's Screen (the game is not served here): a sized screen and its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.events.GuiEventListener;

public class Screen {
    /** Width. */
    public int f_96543_;
    /** Height. */
    public int f_96544_;
    private final List<GuiEventListener> widgets = new ArrayList<>();

    /** Host: sizes the screen and drops its widgets, as opening it does. */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
    }

    /** Host: adds a widget. */
    public void addWidget(GuiEventListener widget) { widgets.add(widget); }

    /** Host: its widgets. */
    public List<GuiEventListener> widgets() { return widgets; }
}
