/*
 * Generic event carrying an action code starting at 0, a status, an event id, a done flag and a
 * TransInter tag.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.activity.trans.TransInter;

public class EventTrans<T extends TransInter> {
    public int action_num = 0;//动作码

    public int status;
    public int eventId;
    public boolean done;
    public T tag;
}
