/*
 * Shows the align dialog and moves the chosen objects so that a chosen point of their bounds
 * (minimum, center or maximum) meets the matching point of a target's bounds. The caller passes
 * the objects and the target with SetObjects and SetTarget, then shows the form. Apply stores the
 * control states in the settings file and computes the target point into tar_disp. Align then
 * transforms each object, or the whole set at once, by the shift that GetOffset returns. The
 * settings, gap and u_coord are shared by these steps, and result tells the caller whether Apply
 * closed the form.
 */
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;

public class AlignFrame
extends Form { 

	/**
	 * Drawing context passed to every bCAD call; the no-argument constructor leaves it at -1.
	 */
	long ctxt = -1;

	// some identifications for settings
 	int xal_pos = 0, yal_pos = 1, zal_pos = 2, sel_pos = 3, tar_pos = 4,
 			crd_pos = 5, grp_pos = 6, gap_pos = 7, met_pos = 8;

 	// offset parameter
	double gap = 0;
	
	//objects for aligning and target
	int[] object_ids;
	int[] target_ids;

	// target displacement
	CVector tar_disp = new CVector(), target_high = new CVector(),
			target_low = new CVector();
	/**
	 * Frame that each computed shift is mapped through; Align sets it to the view frame for user
	 * coordinates or to identity for world coordinates.
	 */
	Tform u_coord = new Tform();
	Settings sets;
	/**
	 * Set true by Apply and false by Cancel; the command in Align keeps asking for new targets
	 * while it is true.
	 */
	boolean result = false;
	/**
	 * Keeps the root window from being registered more than once, since onActivate runs on every
	 * activation.
	 */
	boolean registered = false;

	// default values for the settings
	double[] values = {1, 0, 0, 0, 0, 0, 1, 0, 0};

	// methods of metrics
	double[] Scale = {1,10,1000,25.4,304.8};

	// main method
	private void Align() {
        int i = 0;
        int[] grp_ids = new int[1];
        Tform align_Tform = new Tform();
        CVector align_offs = new CVector();
        // Setting 0 means user coordinates, taken from the current view, and 1 means world
        // coordinates; any other value keeps the identity that Apply_click set.
        switch (sets.GetIntState(crd_pos)) {
            // we have user-defined Tform
            case 0:
                u_coord = bCAD.getViewTform(ctxt);
                break;

            // we have global coordinate system
            case 1:
                u_coord.identity();
                break;

        }
        while (i < object_ids.length) {
            // With grouping on (the Individual aligning box unchecked), all objects move as one
            // block by one offset, and i is pushed past the end so the loop runs once. Otherwise
            // each object is shifted by an offset taken from its own bounds.
            if (sets.GetIntState(grp_pos) == 1) {
                grp_ids = object_ids.clone();
                i = grp_ids.length + 1;
            } else
          		grp_ids[0] = object_ids[i];

            align_offs = GetOffset(grp_ids);
            align_Tform.shift(align_offs.Value(0),align_offs.Value(1),align_offs.Value(2));
            bCAD.transform(ctxt, grp_ids, false, align_Tform);
            i++;
        }
 	}

	/**
	 * onClosing	The form is about to close.
	 */
	protected void onClosing(CancelEvent ce) {
		bCAD.unregisterRootWindow(getHandle());
	}

	public AlignFrame() {
		initForm();

		sets = new Settings("Align.ini", names, values);
		ResetControls(true);
	}

	public void SetObjects(int[] obj) {
		object_ids = obj.clone();
	}

	public void SetTarget(int[] obj) {
		target_ids = obj.clone();
	}

	public AlignFrame(long ctx) {
		ctxt = ctx;
		initForm();

		updateNames();
		sets = new Settings("Align.ini", names, values);
		ResetControls(true);
	}

	/**
	 * Returns the shift that brings the chosen point of the bounds of ids onto tar_disp, limited
	 * to the enabled axes, extended by gap and mapped through u_coord.
	 */
	private CVector GetOffset(int[] ids) {
        CVector align_offs = new CVector();
        CVector obj_low = new CVector();
        CVector obj_high = new CVector();
        // Bounds are read in user coordinates when the World option is off, the same frame
        // Apply_click uses for the target.
        bCAD.getObjectBound(ctxt, ids, obj_low.GetSourse(), obj_high.GetSourse(),
				!sets.GetBoolState(crd_pos));
        // Codes -1, 0 and 1 take the minimum, center or maximum as the anchor that is subtracted.
        // Example: bounds 0 to 10 with center give -(0+10)*0.5 = -5, and adding a target point of
        // 20 gives 15, which puts the center at 20.
        switch (sets.GetIntState(sel_pos)) {
            case -1:
                align_offs.Subtract(obj_low);
                break;
            case 0:
                align_offs.Subtract(obj_low);
                align_offs.Subtract(obj_high);
                align_offs.Mult(0.5);
                break;
            case 1:
                align_offs.Subtract(obj_high);
                break;
            default:
            	break;
        }
        align_offs.Add(tar_disp);
        // An axis whose setting is 0 gets no shift, so the objects keep their position along it.
        if (sets.GetIntState(xal_pos) == 0) {
            align_offs.ReInit(0,0);
        }
        if (sets.GetIntState(yal_pos) == 0) {
            align_offs.ReInit(1,0);
        }
        if (sets.GetIntState(zal_pos) == 0) {
            align_offs.ReInit(2,0);
        }
            // The gap, already scaled by the unit factor, is added along a normalized copy of the
            // shift that has been passed through Reper.
            CVector off_temp = new CVector(align_offs);
            off_temp.Normalize();
            off_temp.Reper();
            off_temp.Mult(gap);
            align_offs.Add(off_temp);
            u_coord.tform_Vector(align_offs.GetSourse(),align_offs.GetSourse(),true);
    	return align_offs;
	}

	/**
	 * Keys for the settings file, in the same order as the *_pos indexes and the default values.
	 */
	String[] names = { "x=", "y=", "z=", "selected=", "target=","coord_type=","align_group=","offset=",
			"metrix=" };
	Container components = new Container();
	GroupBox GBAlignpos = new GroupBox();
	GroupBox GBCoord = new GroupBox();
	GroupBox GBSelected = new GroupBox();
	GroupBox GBTarget = new GroupBox();
	Button Apply = new Button();
	Button Cancel = new Button();
	CheckBox Align_by_X = new CheckBox();
	CheckBox Align_by_Y = new CheckBox();
	CheckBox Align_by_Z = new CheckBox();
	RadioButton Target_min = new RadioButton();
	RadioButton Sel_max = new RadioButton();
	RadioButton Sel_cen = new RadioButton();
	RadioButton Sel_min = new RadioButton();
	RadioButton Target_cen = new RadioButton();
	RadioButton Target_max = new RadioButton();
	RadioButton UserCoord = new RadioButton();
	RadioButton WorldCoord = new RadioButton();
	CheckBox Align_group = new CheckBox();
	Label LOffset = new Label();
	Edit offset_counter = new Edit();
	GroupBox GBOptions = new GroupBox();
	ListBox coord_scale = new ListBox();
	Label LOffsetScale = new Label();

	/**
	 * initForm	Sets up the form's controls
	 * 
	 */
	private void initForm() {
		GBAlignpos.setLocation(new Point(8, 0));
		GBAlignpos.setSize(new Point(402, 192));
		GBAlignpos.setTabIndex(0);
		GBAlignpos.setTabStop(false);
		GBAlignpos.setText("Align Position");

		GBCoord.setLocation(new Point(240, 96));
		GBCoord.setSize(new Point(162, 90));
		GBCoord.setTabIndex(1);
		GBCoord.setTabStop(false);
		GBCoord.setText("Coordinates");

		GBSelected.setLocation(new Point(8, 96));
		GBSelected.setSize(new Point(104, 88));
		GBSelected.setTabIndex(0);
		GBSelected.setTabStop(false);
		GBSelected.setText("Selected");

		GBTarget.setLocation(new Point(120, 96));
		GBTarget.setSize(new Point(104, 88));
		GBTarget.setTabIndex(1);
		GBTarget.setTabStop(false);
		GBTarget.setText("Target Object");

		Apply.setLocation(new Point(417, 6));
		Apply.setSize(new Point(72, 24));
		Apply.setTabIndex(2);
		Apply.setText("Apply");
		// Handlers are bound by method name, so renaming Apply_click or Cancel_click breaks the
		// buttons without a compile error.
		Apply.addOnClick(new EventHandler(this, "Apply_click"));

		Cancel.setLocation(new Point(417, 33));
		Cancel.setSize(new Point(72, 24));
		Cancel.setTabIndex(3);
		Cancel.setText("Cancel");
		Cancel.addOnClick(new EventHandler(this, "Cancel_click"));

		this.setText("Align");
		this.setAcceptButton(Apply);
		this.setAutoScaleBaseSize(new Point(5, 13));
		this.setBorderStyle(3);
		this.setCancelButton(Cancel);
		this.setClientSize(new Point(496, 203));
		this.setMaximizeBox(false);
		this.setMinimizeBox(false);
		this.setStartPosition(1);

		Align_by_X.setLocation(new Point(8, 16));
		Align_by_X.setSize(new Point(123, 16));
		Align_by_X.setTabIndex(2);
		Align_by_X.setText("X Position");
		Align_by_X.setChecked(true);
		Align_by_X.setCheckState(1);

		Align_by_Y.setLocation(new Point(138, 16));
		Align_by_Y.setSize(new Point(123, 16));
		Align_by_Y.setTabIndex(3);
		Align_by_Y.setText("Y Position");

		Align_by_Z.setLocation(new Point(270, 16));
		Align_by_Z.setSize(new Point(123, 16));
		Align_by_Z.setTabIndex(4);
		Align_by_Z.setText("Z Position");

		Target_min.setLocation(new Point(8, 16));
		Target_min.setSize(new Point(90, 16));
		Target_min.setTabIndex(0);
		Target_min.setText("Minimum");

		Sel_max.setLocation(new Point(8, 64));
		Sel_max.setSize(new Point(87, 16));
		Sel_max.setTabIndex(2);
		Sel_max.setText("Maximum");

		Sel_cen.setLocation(new Point(8, 40));
		Sel_cen.setSize(new Point(87, 16));
		Sel_cen.setTabIndex(1);
		Sel_cen.setTabStop(true);
		Sel_cen.setText("Center");
		Sel_cen.setChecked(true);

		Sel_min.setLocation(new Point(8, 16));
		Sel_min.setSize(new Point(87, 16));
		Sel_min.setTabIndex(0);
		Sel_min.setText("Minimum");

		Target_cen.setLocation(new Point(8, 40));
		Target_cen.setSize(new Point(90, 16));
		Target_cen.setTabIndex(1);
		Target_cen.setTabStop(true);
		Target_cen.setText("Center");
		Target_cen.setChecked(true);

		Target_max.setLocation(new Point(8, 64));
		Target_max.setSize(new Point(90, 16));
		Target_max.setTabIndex(2);
		Target_max.setText("Maximum");

		UserCoord.setLocation(new Point(8, 24));
		UserCoord.setSize(new Point(141, 16));
		UserCoord.setTabIndex(0);
		UserCoord.setText("User");

		WorldCoord.setLocation(new Point(8, 48));
		WorldCoord.setSize(new Point(141, 16));
		WorldCoord.setTabIndex(1);
		WorldCoord.setTabStop(true);
		WorldCoord.setText("World");
		WorldCoord.setChecked(true);

		Align_group.setLocation(new Point(8, 16));
		Align_group.setSize(new Point(150, 16));
		Align_group.setTabIndex(0);
		// Checked means each object is aligned on its own; ResetControls stores this inverted, as
		// grp_pos 0.
		Align_group.setText("Individual aligning");
		Align_group.setChecked(true);
		Align_group.setCheckState(1);

		LOffset.setLocation(new Point(225, 18));
		LOffset.setSize(new Point(105, 16));
		LOffset.setTabIndex(1);
		LOffset.setTabStop(false);
		LOffset.setText("Offset");

		offset_counter.setLocation(new Point(171, 18));
		offset_counter.setSize(new Point(48, 16));
		offset_counter.setTabIndex(2);
		offset_counter.setText("0.0");
		offset_counter.setAcceptsReturn(false);
		offset_counter.setAutoSize(false);

		GBOptions.setLocation(new Point(16, 40));
		GBOptions.setSize(new Point(387, 48));
		GBOptions.setTabIndex(4);
		GBOptions.setTabStop(false);
		GBOptions.setText("Options");

		coord_scale.setLocation(new Point(414, 108));
		coord_scale.setSize(new Point(72, 30));
		coord_scale.setTabIndex(5);
		coord_scale.setText("listBox1");
		coord_scale.setUseTabStops(true);
		// The list index is the stored unit setting and also indexes Scale, so these items and
		// Scale must stay in the same order.
		coord_scale.setItems(new Object[] { "mm", "sm", "m", "inch", "feet" });

		LOffsetScale.setLocation(new Point(417, 69));
		LOffsetScale.setSize(new Point(69, 33));
		LOffsetScale.setTabIndex(6);
		LOffsetScale.setTabStop(false);
		LOffsetScale.setText("Offset scale");

		this.setNewControls(new Control[] { LOffsetScale, coord_scale,
				GBOptions, Cancel, Apply, GBCoord, GBAlignpos });
		GBAlignpos
				.setNewControls(new Control[] { Align_by_Z, Align_by_Y,
						Align_by_X, GBTarget, GBSelected });
		GBCoord.setNewControls(new Control[] { WorldCoord, UserCoord });
		GBSelected.setNewControls(new Control[] { Sel_max, Sel_cen, Sel_min });
		GBTarget.setNewControls(new Control[] { Target_max, Target_cen,
				Target_min });
		GBOptions.setNewControls(new Control[] { offset_counter, LOffset,
				Align_group });
	}

        /**
	 * Cancel_click	Process Cancel_click
	 */
	private void Cancel_click(Object sender, Event event) {
		
		result = false;
		close();
		
	} 

	protected void onActivate(Event e) {
		super.onActivate(e);
		if (!registered) {
			bCAD.registerRootWindow(getHandle());
			registered = true;
		}
	}

	/**
	 * With info true, loads the settings file and copies it into the controls; with info false,
	 * copies the controls into the settings and saves them. Both paths leave gap multiplied by the
	 * unit factor. False is returned only when the offset text is not a number.
	 */
	private boolean ResetControls(boolean info) {
		if (info) {
			sets.LoadSettings();
			// Radio codes are -1 for minimum, 0 for center and 1 for maximum, the same codes
			// GetOffset and Apply_click test.
			switch (sets.GetIntState(sel_pos)) {
			case -1:
				Sel_min.setChecked(true);
				break;
			case 0:
				Sel_cen.setChecked(true);
				break;
			case 1:
				Sel_max.setChecked(true);
				break;
			default:
				break;
			}
			switch (sets.GetIntState(tar_pos)) {
			case -1:
				Target_min.setChecked(true);
				break;
			case 0:
				Target_cen.setChecked(true);
				break;
			case 1:
				Target_max.setChecked(true);
				break;
			default:
				break;
			}
			Align_by_X.setChecked(sets.GetBoolState(xal_pos));
			Align_by_Y.setChecked(sets.GetBoolState(yal_pos));
			Align_by_Z.setChecked(sets.GetBoolState(zal_pos));
			WorldCoord.setChecked(sets.GetBoolState(crd_pos));
			UserCoord.setChecked(!sets.GetBoolState(crd_pos));
			// The stored value is the grouping flag, so the Individual aligning box shows its
			// inverse.
			Align_group.setChecked(!sets.GetBoolState(grp_pos));
     		gap = sets.GetDoubleState(gap_pos);
    		int mtrx = sets.GetIntState(met_pos);
    		offset_counter.setLines(new String[] { String.valueOf(gap) });
            coord_scale.setSelectedIndex(mtrx);
            // Converts the gap by the factor of the chosen unit: 2 with inch selected gives 2 *
            // 25.4 = 50.8.
            gap = gap * Scale[mtrx];
	 
		} else {
			// Each checked radio writes its code; if none in a group is checked, the earlier value
			// stays.
			if (Sel_max.getChecked()) {
				sets.ReInit(1, sel_pos);
			}
			if (Sel_cen.getChecked()) {
				sets.ReInit(0, sel_pos);
			}
			if (Sel_min.getChecked()) {
				sets.ReInit(-1, sel_pos);
			}
			if (Target_max.getChecked()) {
				sets.ReInit(1, tar_pos);
			}
			if (Target_min.getChecked()) {
				sets.ReInit(-1, tar_pos);
			}
			if (Target_cen.getChecked()) {
				sets.ReInit(0, tar_pos);
			}
			if (WorldCoord.getChecked()) {
				sets.ReInit(1, crd_pos);
			} else {
				sets.ReInit(0, crd_pos);
			}
			if (!Align_by_X.getChecked()) {
				sets.ReInit(0, xal_pos);
			} else {
				sets.ReInit(1, xal_pos);
			}
			if (!Align_by_Y.getChecked()) {
				sets.ReInit(0, yal_pos);
			} else {
				sets.ReInit(1, yal_pos);
			}
			if (!Align_by_Z.getChecked()) {
				sets.ReInit(0, zal_pos);
			} else {
				sets.ReInit(1, zal_pos);
			}
			if (Align_group.getChecked()) {
				sets.ReInit(0, grp_pos);
			} else {
				sets.ReInit(1, grp_pos);
			}
			try {
				// Only the first line of the edit box is parsed. A non-numeric entry shows message
				// 6 and returns false, so Apply_click leaves the dialog open and moves nothing.
				gap = Double.parseDouble(offset_counter.getLines()[0]);
			} catch (NumberFormatException e) { 
				MessageBox.show(Messenger.GetString(6),"Error",0);
				return false;
			}
			int mtrx = coord_scale.getSelectedIndex();
			// When no unit is selected, the first unit is used, with factor 1.
			if (mtrx == -1) {mtrx = 0;}
			sets.ReInit(mtrx,met_pos);
     		// The gap is saved unscaled so the box shows what was typed; only the in-memory gap is
     		// scaled.
     		sets.ReInit(gap,gap_pos);
     		gap = gap*Scale[mtrx];
			sets.SaveSettings();
		}
		return true;
	}

	/**
	 * Replaces the captions with strings from Messenger; only the constructor that takes a context
	 * calls it.
	 */
	private void updateNames() {
		Align_by_X.setText(Messenger.GetString(44));
		Align_by_Y.setText(Messenger.GetString(45));
		Align_by_Z.setText(Messenger.GetString(46));
		Sel_max.setText(Messenger.GetString(51));
		Sel_min.setText(Messenger.GetString(49));
		Sel_cen.setText(Messenger.GetString(50));
		Target_max.setText(Messenger.GetString(51));
		Target_min.setText(Messenger.GetString(49));
		Target_cen.setText(Messenger.GetString(50));
		Align_group.setText(Messenger.GetString(47));
		WorldCoord.setText(Messenger.GetString(53));
		UserCoord.setText(Messenger.GetString(52));
		LOffset.setText(Messenger.GetString(48));
		LOffsetScale.setText(Messenger.GetString(57));
		GBOptions.setText(Messenger.GetString(58));
		GBSelected.setText(Messenger.GetString(55));
		GBTarget.setText(Messenger.GetString(56));
		GBAlignpos.setText(Messenger.GetString(59));
		GBCoord.setText(Messenger.GetString(54));
		Apply.setText(Messenger.GetString(35));
		Cancel.setText(Messenger.GetString(36));
		this.setText(Messenger.GetString(32));
	}
	
	/**
	 * dispose	Clean up any resources being used.
	 */
	public void dispose() { 
		super.dispose();
 
		components.dispose();
	} 

	/**
	 * Apply_click	Process Apply_click
	 */
	private void Apply_click(Object sender, Event event) {
		// The settings are refreshed from the controls first, because crd_pos chooses the frame
		// for the target bounds and tar_pos chooses the target point.
		if (!ResetControls(false)) return;
		bCAD.getObjectBound(ctxt, target_ids, target_low.GetSourse(), target_high.GetSourse(),
				!sets.GetBoolState(crd_pos));
		// tar_disp is cleared so it depends only on this target; the center case averages the
		// bounds, so 10 and 30 give 20.
		tar_disp.SetZero();
		switch (sets.GetIntState(tar_pos)) {
		case -1:
			tar_disp.Add(target_low);
			break;
		case 0:
			tar_disp.Add(target_low);
			tar_disp.Add(target_high);
			tar_disp.Mult(0.5);
			break;
		case 1:
			tar_disp.Add(target_high);
			break;
		default:
			break;
		}
		// Reset before Align, which replaces it for the user or world setting.
		u_coord.identity();
		Align();
		// A true result makes the command pick another target for the same objects.
		result = true;
		close();
		
	} 

}
