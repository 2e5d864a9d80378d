/*
 * Keeps a group of scroll panes scrolled together. The constructor collects each pane's vertical
 * and horizontal scroll bars, and adjustmentValueChanged copies the moved bar's value to every
 * other bar with the same orientation. The listener does not register itself, so it only acts on
 * bars it has been added to.
 */
package syraBex;

import java.awt.Adjustable;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;

class Synchronizer implements AdjustmentListener
{
    /**
     * Entry i belongs to the i-th pane passed in, in the same order as hozJScrollList.
     */
    ArrayList<JScrollBar> jScrollList ;//storing JScrollbars of scrollPane
    /**
     * Scratch lists, cleared and refilled on every event.
     */
    ArrayList<JScrollBar> CopJScrollList;//creating a copy of jScrollList    
    ArrayList<JScrollBar> hozJScrollList;
    ArrayList<JScrollBar> CopHozJScrollList;
    public Synchronizer(ArrayList<JScrollPane> list)
    {
            jScrollList = new ArrayList<JScrollBar>();
            CopJScrollList= new ArrayList<JScrollBar>();
            hozJScrollList = new ArrayList<JScrollBar>();
            CopHozJScrollList= new ArrayList<JScrollBar>();
            for(int i=0;i< list.size();i++)
            {   
                
                jScrollList.add(list.get(i).getVerticalScrollBar());
                hozJScrollList.add(list.get(i).getHorizontalScrollBar());
            } 
        }

        @Override
        public void adjustmentValueChanged(AdjustmentEvent e) {
            // The cast requires the listener to be registered only on JScrollBar sources.
            JScrollBar jSB =(JScrollBar) e.getSource();
            int value = jSB.getValue(); 
            
            if (jSB.getOrientation() == Adjustable.HORIZONTAL) 
            {
                CopHozJScrollList.clear();
                CopHozJScrollList.addAll(hozJScrollList); //Adding Horizontal JScrollbars of Scrollpane to a temp  arraylist                                                     
                // The source is removed so only the other bars are set; when a bar already holds
                // the value, setValue fires no further event, which ends the echo.
                CopHozJScrollList.remove(jSB);                
                // Iterating a local copy guards the loop, because setValue can trigger a nested
                // call that clears and refills the shared scratch list.
                ArrayList<JScrollBar> temp = new ArrayList<JScrollBar>(CopHozJScrollList); //making a local copy of the arraylist
                
                for (int i = 0; i < temp.size(); i++)
                {
                    temp.get(i).setValue(value);
                }
            }
            
            if (jSB.getOrientation() == Adjustable.VERTICAL) 
            {
                CopJScrollList.clear();
                CopJScrollList.addAll(jScrollList);                                                      
                CopJScrollList.remove(jSB);                
                ArrayList<JScrollBar> temp = new ArrayList<JScrollBar>(CopJScrollList); //making a local copy of the arraylist
                
                for (int i = 0; i < temp.size(); i++)
                {
                    temp.get(i).setValue(value);
                }
            }
        }
        
}
