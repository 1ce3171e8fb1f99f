/*
 * A JFileChooser whose three show methods take an optional CResizer, apply it to the chooser and
 * then open the standard dialog and return its result. These are overloads and not overrides, so
 * calling the plain JFileChooser forms skips the resizer.
 */
package SyreLia;

import AlnoVel.CResizer;

import java.awt.Component;
import java.awt.HeadlessException;

import javax.swing.JFileChooser;

public class CAcFileChooser extends JFileChooser 
{
	private static final long serialVersionUID = 1L;
	
    public CAcFileChooser()
    {
    	super();
    }
      
    public CAcFileChooser(String currentDirectoryPath)
    {
      super(currentDirectoryPath);
    }
    
    /**
     * The resizer runs before the dialog opens, so the chooser is already sized when it becomes
     * visible. With a null resizer the chooser opens at its default size. The result is
     * JFileChooser's usual option code.
     */
    public int showOpenDialog(Component parent, CResizer resizer)
    throws HeadlessException 
    {
    	if(resizer != null)
    		resizer.resize2(this);
    	
        return super.showOpenDialog(parent);
    }
    
    public int showSaveDialog(Component parent, CResizer resizer)
    throws HeadlessException 
    {
    	if(resizer != null)
    		resizer.resize2(this);
    	
    	return super.showSaveDialog(parent);
    }
    
    /**
     * approveButtonText is passed straight to JFileChooser.showDialog, which uses it as the
     * approve button's label.
     */
    public int showDialog(Component parent, String approveButtonText, CResizer resizer)
    throws HeadlessException 
    {
    	if(resizer != null)
    		resizer.resize2(this);
    	
    	return super.showDialog(parent, approveButtonText);
    }
}
