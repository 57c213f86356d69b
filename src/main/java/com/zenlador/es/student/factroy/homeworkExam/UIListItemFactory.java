/*
 * Picks the handler for one UIListItem from its nodeType, and for item nodes also from the item
 * object's itemType. Every handler gets the same LayoutInflater. Each call creates a new handler,
 * so state such as needScaleTV or a stored binding belongs to that one call's result. Unknown
 * types give null, which callers must check for.
 */
package com.zenlador.es.student.factroy.homeworkExam;

import android.view.LayoutInflater;

import com.zenlador.es.student.bean.HomeworkEventDetailBean;

public class UIListItemFactory {
    private LayoutInflater inflater;

    public UIListItemFactory(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public UIListItemHandler create(HomeworkEventDetailBean.UIListItem uiListItem){
        // A Java switch on a String throws a NullPointerException if getNodeType() returns null.
        switch (uiListItem.getNodeType()){
            case "partTitle":
                return new PartTitleUIListItemHandler(inflater);
            // A top-level dialogue node goes to the part handler, while a dialogue itemType under
            // an item node goes to ItemDialogueUIListItemHandler.
            case "dialogue":
                return new PartDialogueUIListItemHandler(inflater);
            case "item":
                // For item nodes, getItemObject() must not be null, or this switch throws.
                switch (uiListItem.getItemObject().getItemType()){
                    case "choice":
                        return new ItemChoiceUIListItemHandler(inflater);
                    case "completion":
                        return new ItemCompletionUIListItemHandler(inflater);
                    case "dialogue":
                        return new ItemDialogueUIListItemHandler(inflater);
                    case "rank":
                        return new ItemRankUIListItemHandler(inflater);
                    case "styleText":
                        return new ItemStytleTextUIListItemHandler(inflater);
                    case "recording":
                        return new ItemRecordingUIListItemHandler(inflater);
                }
                // An item whose itemType matches none of the cases above gets null here.
                return null;
            case "text":
                return new PartTextUIListItemHandler(inflater);
            case "image":
                return new PartImageUIListItemHandler(inflater);
            case "partDesc":
                return new PartDescUIListItemHandler(inflater);
            case "pagesNode":
                return new PartSHTypeUIlistItemHandler(inflater);
            case "video":
                return new PartVideoUIListItemHandler(inflater);
            case "countdownview":
                return new PartCountdownUIListItemHandler(inflater);
            case "centerText":
                return new PartCenterTextUIListItemHandler(inflater);
            default:
                return null;

        }
    }
}
