/*
 * Plain holder of a template's scene id, name, content and a selection flag, with accessors and no
 * logic.
 */
package com.telvolio.master.model.entity;

import java.io.Serializable;

/**
 * An SMS template.
 */
public class DuanxinmobanEntity implements Serializable {
    private String push_scene_id;
    private String name;
    private String content;
    /**
     * Starts false; setting it on one template does not change any other template, so keeping a
     * single choice is up to the caller.
     */
    private boolean selected;

    public String getPush_scene_id() {
        return push_scene_id;
    }

    public void setPush_scene_id(String push_scene_id) {
        this.push_scene_id = push_scene_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
