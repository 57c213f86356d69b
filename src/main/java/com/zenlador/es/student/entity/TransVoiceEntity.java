/*
 * Pairs one AnswearEntity with a list of recorded answers; both are fixed by the constructor,
 * exposed only through getters, and the list is kept as given.
 */
package com.zenlador.es.student.entity;

import com.zenlador.es.student.bean.AnswearEntity;

import java.util.List;

public class TransVoiceEntity {
    private AnswearEntity entity;
    //录音list
    private List<AnswearEntity> ansewers;

    public TransVoiceEntity(AnswearEntity entity, List<AnswearEntity> ansewers) {
        this.entity = entity;
        this.ansewers = ansewers;
    }

    public AnswearEntity getEntity() {
        return entity;
    }

    public List<AnswearEntity> getAnsewers() {
        return ansewers;
    }
}
