import com.sydalor.gf.base.GF2DGO;
import com.sydalor.gf.base.GFDrawingCanvas;
import com.sydalor.gf.base.GFDrawingManager;
import com.sydalor.gf.base.geometry.GF2DPoint;
import com.sydalor.gf.base.geometry.GF2DRectangle;
import com.sydalor.gf.go.GFEllipseGO;
import com.sydalor.gf.go.GFHostGO;
import com.sydalor.gf.go.GFLineGO;
import com.sydalor.gf.go.GFPolylineGO;
import com.sydalor.gf.go.GFRectangleGO;
import com.sydalor.gf.go.GFRoundedRectangleGO;
import com.sydalor.gf.go.GFTextGO;
import com.sydalor.gf.go.GFToolPaletteGO;
import com.sydalor.gf.go.lineend.GFGOLineEnd;
import com.sydalor.gf.go3d.GF25DCubeGO;
import com.sydalor.gf.tool.GFConnectionTool;
import com.sydalor.gf.tool.GFCreationTool;
import com.sydalor.gf.tool.GFPanningGrabTool;
import com.sydalor.gf.tool.GFPolylineCornerTool;
import com.sydalor.gf.tool.GFPopupMenuTool;
import com.sydalor.gf.tool.GFRubberSelectionTool;
import com.sydalor.gf.tool.GFRubberZoomTool;
import com.sydalor.gf.tool.GFSelectionTool;
import com.sydalor.gf.tool.GFTool;
import com.sydalor.gf.tool.GFToolCategory;
import com.sydalor.gf.tool.GFToolPalette;
import com.sydalor.gf.tool.GFToolPaletteElement;
import com.sydalor.gf.tool.adapter.GFDefaultToolSelector;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

/**
 * Starts the library: a drawing canvas showing a few objects, with the tool palette beside it.
 * Run from the project's root after the build: java -cp target/classes example/GFExample.java
 */
public class GFExample {
    public static void main(String[] args) throws Exception {
        // The palette loads one image per element from here; they are blank placeholders.
        GFToolPaletteElement.setDefaultImageURL(new File("example/images").toURI().toURL());

        GFDrawingCanvas canvas = new GFDrawingCanvas(600, 450);
        GFDrawingManager manager = canvas.getManager();
        GFRectangleGO rectangle = new GFRectangleGO(30, 30, 140, 90);
        rectangle.setFillColor(Color.yellow);
        GFEllipseGO ellipse = new GFEllipseGO(220, 40, 140, 80);
        ellipse.setFillColor(Color.cyan);
        GFLineGO line = new GFLineGO(40, 200, 220, 320);
        line.setLineEnd(1, GFGOLineEnd.newArrow(10, 14, Color.black, Color.black));
        GF25DCubeGO cube = new GF25DCubeGO(80, 80, 80);
        cube.translateCenter(470, 310);
        manager.add(rectangle);
        manager.add(ellipse);
        manager.add(new GFTextGO(100, 160, "Structured graphics on AWT"));
        manager.add(line);
        manager.add(new GFHostGO(new Button("An AWT button"), new GF2DRectangle(260, 220, 120, 30)));
        manager.add(cube);

        // The default tool is set up the way the manager sets its own first tool, under a popup.
        GFToolPalette palette = new GFToolPalette(manager);
        GFToolCategory category = new GFToolCategory("shapes.gif");
        GFPopupMenuTool popup = new GFPopupMenuTool(menu(manager));
        popup.setSubTool(new GFSelectionTool().setSubTool(new GFRubberSelectionTool()));
        category.setDefaultTool(popup);
        GFTool[] tools = {
            new GFCreationTool(new GFRectangleGO(0, 0, 10, 10), GFCreationTool.default2DReshapeHandle),
            new GFCreationTool(new GFRoundedRectangleGO(0, 0, 10, 10), GFCreationTool.default2DReshapeHandle),
            new GFCreationTool(new GFEllipseGO(0, 0, 10, 10), GFCreationTool.default2DReshapeHandle),
            new GFCreationTool(new GFLineGO(0, 0, 0, 0), GFCreationTool.default2DLineHandle),
            new GFCreationTool(new GFPolylineGO(new GF2DPoint[] {new GF2DPoint(0, 0)}), GFCreationTool.default2DPolylineHandle),
            new GFConnectionTool(new GFLineGO(0, 0, 0, 0)),
            new GFPolylineCornerTool(),
            new GFRubberZoomTool(),
            new GFPanningGrabTool()};
        GFDefaultToolSelector backToDefault = new GFDefaultToolSelector(palette);
        for (GFTool tool : tools) {
            tool.addToolListener(backToDefault);
            category.addTool(tool);
        }
        palette.addCategory(category);

        Frame frame = new Frame("GF example");
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.add(canvas, BorderLayout.CENTER);
        frame.add(new GFToolPaletteGO(palette).newDrawingCanvas(), BorderLayout.WEST);
        frame.pack();
        frame.setVisible(true);
    }

    static PopupMenu menu(GFDrawingManager manager) {
        PopupMenu menu = new PopupMenu();
        item(menu, manager, "Group", e -> manager.groupSelection());
        item(menu, manager, "Ungroup", e -> manager.ungroupSelection());
        item(menu, manager, "Bring to front", e -> {
            for (Object go : manager.getSelectedGOs()) ((GF2DGO) go).bringToFront();
        });
        item(menu, manager, "Send to back", e -> {
            for (Object go : manager.getSelectedGOs()) ((GF2DGO) go).sendToBack();
        });
        return menu;
    }

    static void item(PopupMenu menu, GFDrawingManager manager, String label, ActionListener action) {
        MenuItem item = new MenuItem(label);
        item.addActionListener(e -> {
            action.actionPerformed(e);
            manager.redraw();
        });
        menu.add(item);
    }
}
