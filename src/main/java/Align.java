/**
 * Runs the align command: it gathers the objects to move once, then keeps picking a target and
 * showing the align dialog for each one. The loop goes on until a pick is cancelled or the dialog
 * is closed without Apply.
 */
class Align extends bCAD {
	int res = 0;
	int[] objects;

	public long getVersion() {
		return 0x19981119L;
	}

	public int[] getObjects(long l) {
        // Objects that are already selected come first; otherwise each pick is appended to the
        // array until picking returns null, and an empty result becomes null.
        int[] objs = getSelectedObjects(l);
		if (objs == null) {
			objs = new int[0];
			int[] obj;
			while ((obj = pickObject(l, Messenger.GetString(12), false, 0, new double[3])) != null) {
				int [] tmp = new int[objs.length + obj.length];
				for (int i = 0; i < tmp.length; i++) {
					tmp[i] = i < objs.length ? objs[i] : obj[i - objs.length];
				}
				objs = tmp;
			}
			if (objs.length == 0) objs = null;
		}
		return objs;
	}

	public void bcadmain(long l) {
		double[] p = new double[3];
        Messenger.Message(0);
        Messenger.Message(13);
		AlignFrame CAF = new AlignFrame(l);
		do {
			int[] ids = pickObject(l, Messenger.GetString(13), true, 0,
					p);
			if (ids == null)
				break;
			// The objects are gathered only on the first pass, so every later target moves the
			// same set; an empty set ends the command.
			if (objects == null) {
				if ((objects = getObjects(l)) == null)
					break;
				CAF.SetObjects(objects);
			}
			CAF.SetTarget(ids);
			CAF.showDialog();

		} while (CAF.result);
	}

}
