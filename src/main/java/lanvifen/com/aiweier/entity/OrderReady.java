/*
 * Preparation data for one lesson: a detailed text, week and month labels, and an album of images
 * as PathEntity items, all read through getters only.
 */
package lanvifen.com.aiweier.entity;

import java.util.List;

/**
 * @package lanvifen.com.aiweier.entity
 * <p>
 * @description 课前准备
 */


public class OrderReady {
    private String detailed;
    private String week;
    private String month;
    private List<PathEntity> task_album;

    public String getDetailed() {
        return detailed;
    }

    public String getWeek() {
        return week;
    }

    public String getMonth() {
        return month;
    }

    public List<PathEntity> getTask_album() {
        return task_album;
    }
}
