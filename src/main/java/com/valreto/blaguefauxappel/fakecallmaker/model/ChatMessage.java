/*
 * All fields are final and set only by the constructor, so changing a line's text means building a
 * new ChatMessage in its place.
 */
package com.valreto.blaguefauxappel.fakecallmaker.model;

/**
 * One chat line: who wrote it, its text (or the picture's file path when it is an image), its time,
 * and whether it is the user's own line.
 */
public class ChatMessage {
    private final String name;
    private final String message;
    private final String time;
    private final boolean mine;
    private final boolean image;

    /**
     * The order is name, text, time, mine, image: the user's typed line is built with true, false,
     * and a scripted picture with false, true.
     */
    public ChatMessage(String name, String message, String time, boolean mine, boolean image) {
        this.name = name;
        this.message = message;
        this.time = time;
        this.mine = mine;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public boolean isMine() {
        return mine;
    }

    public boolean isImage() {
        return image;
    }
}
