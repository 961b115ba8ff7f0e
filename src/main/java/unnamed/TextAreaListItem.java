/*
 * A list row that wraps a ListModel text area. It sizes itself to the model's preferred height
 * plus a margin on each side, lays the model out when set, recentres it vertically on every paint,
 * and forwards pointer events to it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextAreaListItem extends ListItem
{
    public ListModel model;
    public int padding = 9;
    public int spacing = 4;
    public int margin = 3;
    
    public final void setModel(ListModel model)
    {
        this.model = model;
        // Height example: preferredHeight 40 plus margins of 3 on each side gives 46.
        this.height = (this.model != null? this.model.preferredHeight : 0) + this.margin + this.margin;
        model.setWidth(this.width);
        model.layout(this.padding, x + (this.height - model.contentHeight >> 1), y - this.padding - this.spacing, this.height);
    }
    
    public final void paint(Graphics g)
    {
        super.paint(g);
        // Subtraction binds before the shift, so this is (height - contentHeight) / 2: y 100,
        // height 46 and content 30 give drawY 108.
        model.drawY = this.y + (this.height - model.contentHeight >> 1);
        model.paint(g);
    }
    
    public final void pointerPressed()
    {
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>CM_TextAreaListItem pointerPressed>>>>>>>>>>>");
        if (model != null)
        {
            model.pointerPressed();
        }
    }
    
    public final void pointerReleased()
    {
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>CM_TextAreaListItem pointerReleased>>>>>>>>>>>");
        if (model != null)
        {
            model.pointerReleased();
        }
    }
}
