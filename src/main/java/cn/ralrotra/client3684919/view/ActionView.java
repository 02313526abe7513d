/*
 * Builds a server form inside a padded, scrolling column. bind hooks the view into its screen's
 * result, saved-state and refresh callbacks and posts the building of the layout to the main
 * thread. addField builds one field at a time and records it; finishFields then links dependent
 * dropdowns and restores saved values, and buildLayout serves pages shown read-only. Photo and
 * file fields keep their widgets in fields of the view, which handleActivityResult fills when the
 * camera or file picker answers. submitAction reads every recorded field back in order and sends
 * the values with the action.
 */
package cn.ralrotra.client3684919.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import cn.ralrotra.client3684919.BaseActivity;
import cn.ralrotra.client3684919.R;
import unnamed.ActionItem;
import unnamed.ActionLoadTask;
import unnamed.ActionViewActivityResultCallback;
import unnamed.ActionViewCallback;
import unnamed.ActionViewCameraListener;
import unnamed.ActionViewCheckedChangeListener;
import unnamed.ActionViewClearFileListener;
import unnamed.ActionViewClearPictureListener;
import unnamed.ActionViewFileChooseListener;
import unnamed.ActionViewImageClickListener;
import unnamed.ActionViewImageHolder;
import unnamed.ActionViewItemSelectedListener;
import unnamed.ActionViewLayoutRunnable;
import unnamed.ActionViewMultiLineEditorListener;
import unnamed.ActionViewNumberEditorListener;
import unnamed.ActionViewSingleLineEditorListener;
import unnamed.ActionViewStateSaver;
import unnamed.ApiClient;
import unnamed.ApiResult;
import unnamed.CatalogItem;
import unnamed.FilterEntry;
import unnamed.FormField;
import unnamed.ListItem;
import unnamed.NetworkChecker;

/**
 * A server form (ApiResult): its fields built one by one with a button per action, or, for any
 * other display type, its fields listed read-only. A button sends the values with its action.
 */
public class ActionView extends LinearLayout
{
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
	 */
	public Handler handler;

	private BaseActivity activity;
	private ActionItem actionItem;
	private ApiResult formData;
	private int shareType;
	private LinearLayout container;
	/**
	 * Holds one entry per addField call, in the order the fields were built; submitAction and
	 * finishFields walk it.
	 */
	private ArrayList<FormField> formFields = new ArrayList<FormField>();
	/**
	 * Holds one entry per checkbox group; submitAction reads its values as that group's answer.
	 */
	private ArrayList<FilterEntry> filterEntries = new ArrayList<FilterEntry>();
	/**
	 * Set once a photo or file is attached; a photo or file field is sent only when its Uri is
	 * set.
	 */
	private Uri imageUri;
	private Uri fileUri;
	private ActionViewImageHolder imageHolder;
	private Button chooseFileButton;
	private LinearLayout fileInfoLayout;
	private TextView fileName;
	private boolean loaded;
	/**
	 * A result held for later, set and read only through the static accessors;
	 * handleActivityResult leaves these four fields alone.
	 */
	private boolean hasPendingResult;
	private int pendingRequestCode;
	private int pendingResultCode;
	private Intent pendingData;

	public ActionView(Context context)
	{
		super(context);
		setOrientation(VERTICAL);
		handler = new Handler(Looper.getMainLooper());
		ScrollView scroll = new ScrollView(context);
		container = new LinearLayout(context);
		container.setOrientation(VERTICAL);
		// Puts 12 dp around the fields, converted to pixels for this screen's density.
		int padding = NetworkChecker.dipToPx(context, 12);
		container.setPadding(padding, padding, padding, padding);
		scroll.addView(container);
		addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** Shows the form in the screen, which hands its results, saved state and refreshes to it. */
	public void bind(BaseActivity activity, ActionItem item, ApiResult form, int shareType)
	{
		this.activity = activity;
		this.actionItem = item;
		this.formData = form;
		this.shareType = shareType;
		// From here on, the screen routes its activity results, saved state and refreshes to this
		// form.
		activity.setActivityResultCallback(new ActionViewActivityResultCallback(this));
		activity.setStateSaver(new ActionViewStateSaver(this));
		activity.setRefreshListener(new ActionViewCallback(this, form));
		// The fields are built later by the posted runnable, not inside bind.
		handler.post(new ActionViewLayoutRunnable(this));
	}

	/** The photo taken (request 1) or the file chosen (request 3). */
	public void handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// This needs a photo field to have been built, since imageHolder is set only by the type 7
		// branch of addField.
		if (requestCode == 1 && imageHolder != null)
		{
			// the camera wrote the file that ActionViewCameraListener named
			File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.getPackageName() + "/files/camera.jpg");
			imageUri = Uri.fromFile(file);
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at a quarter of each side, which is a sixteenth of the pixels: a 4000 by
			// 3000 photo previews at 1000 by 750.
			options.inSampleSize = 4;
			imageHolder.preview.setImageBitmap(BitmapFactory.decodeFile(file.getPath(), options));
			imageHolder.clearButton.setVisibility(VISIBLE);
		}
		else if (requestCode == 3 && data != null && data.getData() != null && fileInfoLayout != null)
		{
			fileUri = data.getData();
			fileName.setText(fileUri.getLastPathSegment());
			chooseFileButton.setVisibility(GONE);
			fileInfoLayout.setVisibility(VISIBLE);
		}
	}

	/** Builds the widget of one field under its caption. */
	public static void addField(ActionView view, LinearLayout container, CatalogItem item, int index)
	{
		Context context = view.getContext();
		View widget = null;
		// Type 10 never gets a caption, nor does a field with an empty label; a required field's
		// caption ends in " *".
		if (item.type != 10 && item.label.length() > 0)
		{
			TextView caption = new TextView(context);
			caption.setText(item.required ? item.label + " *" : item.label);
			caption.setPadding(0, NetworkChecker.dipToPx(context, 8), 0, 0);
			container.addView(caption);
		}
		switch (item.type)
		{
		case 1:
		case 2:
		case 3:
			EditText edit = new EditText(context);
			edit.setText(item.value);
			edit.setHint(item.hint);
			// Type 1 is a single line, type 2 has at least three lines starting at the top, and
			// type 3 takes digits only; each has its own editor-action listener.
			if (item.type == 1)
			{
				edit.setSingleLine();
				edit.setOnEditorActionListener(new ActionViewSingleLineEditorListener(view));
			}
			else if (item.type == 2)
			{
				edit.setMinLines(3);
				edit.setGravity(Gravity.TOP);
				edit.setOnEditorActionListener(new ActionViewMultiLineEditorListener(view));
			}
			else
			{
				edit.setInputType(InputType.TYPE_CLASS_NUMBER);
				edit.setOnEditorActionListener(new ActionViewNumberEditorListener(view));
			}
			widget = edit;
			break;
		case 4:
			Spinner spinner = new Spinner(context);
			// The dropdown lists option texts in option order, so a selected position indexes the
			// same options list that submitAction reads values from.
			String[] texts = new String[item.options.size()];
			for (int i = 0; i < texts.length; i++)
				texts[i] = item.options.get(i).text;
			ArrayAdapter adapter = new ArrayAdapter(context, R.layout.form_spinner_item, texts);
			adapter.setDropDownViewResource(R.layout.form_spinner_item);
			spinner.setAdapter(adapter);
			widget = spinner;
			break;
		case 5:
			LinearLayout group = new LinearLayout(context);
			group.setOrientation(VERTICAL);
			for (ListItem option : item.options)
			{
				CheckBox box = new CheckBox(context);
				box.setText(option.text);
				// Each box carries its option, so the change listener can tell which option was
				// ticked.
				box.setTag(option);
				box.setOnCheckedChangeListener(new ActionViewCheckedChangeListener(view, item));
				group.addView(box);
			}
			// each group has its entry from the start, so its ticks are kept apart from the others'
			view.filterEntries.add(new FilterEntry(view, item.key, ""));
			widget = group;
			break;
		case 6:
			ImageView image = new ImageView(context);
			// The image is square at half the screen width, both in the size requested and in the
			// view; on a 1080 px screen that is 540 by 540.
			int size = view.activity.screenWidth / 2;
			view.activity.imageLoader.loadImage(context, ApiClient.getImageUrl(context, item.sourceId, size, size), image, view.activity.defaultImage, size, size, null, 0);
			image.setOnClickListener(new ActionViewImageClickListener(view, item));
			// The image is added here with its own size, so widget stays null and the image is not
			// added a second time below.
			container.addView(image, new LayoutParams(size, size));
			break;
		case 7:
			LinearLayout photoRow = new LinearLayout(context);
			photoRow.setGravity(Gravity.CENTER_VERTICAL);
			Button camera = new Button(context);
			camera.setText(R.string.form_take_photo);
			camera.setOnClickListener(new ActionViewCameraListener(view));
			photoRow.addView(camera);
			ImageView preview = new ImageView(context);
			int previewSize = NetworkChecker.dipToPx(context, 64);
			photoRow.addView(preview, new LayoutParams(previewSize, previewSize));
			Button clearPicture = new Button(context);
			clearPicture.setText(R.string.form_clear);
			clearPicture.setVisibility(GONE);
			clearPicture.setOnClickListener(new ActionViewClearPictureListener(view));
			photoRow.addView(clearPicture);
			// Only one photo field is tracked: a second type 7 field would take over imageHolder.
			view.imageHolder = new ActionViewImageHolder(preview, clearPicture);
			widget = photoRow;
			break;
		case 8:
			LinearLayout fileRow = new LinearLayout(context);
			fileRow.setGravity(Gravity.CENTER_VERTICAL);
			view.chooseFileButton = new Button(context);
			view.chooseFileButton.setText(R.string.form_choose_file);
			view.chooseFileButton.setOnClickListener(new ActionViewFileChooseListener(view));
			fileRow.addView(view.chooseFileButton);
			view.fileInfoLayout = new LinearLayout(context);
			view.fileInfoLayout.setGravity(Gravity.CENTER_VERTICAL);
			// This row stays hidden until a file is chosen; then the choose button hides and this
			// row shows the file's name.
			view.fileInfoLayout.setVisibility(GONE);
			view.fileName = new TextView(context);
			view.fileInfoLayout.addView(view.fileName);
			Button clearFile = new Button(context);
			clearFile.setText(R.string.form_clear);
			clearFile.setOnClickListener(new ActionViewClearFileListener(view));
			view.fileInfoLayout.addView(clearFile);
			fileRow.addView(view.fileInfoLayout);
			widget = fileRow;
			break;
		case 9:
			TextView text = new TextView(context);
			text.setText(item.value);
			widget = text;
			break;
		// Any other type, type 10 included, gets no widget.
		default:
			break;
		}
		if (widget != null)
			container.addView(widget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Every item is recorded, even one with no widget, so a type 10 value still goes out with
		// the form.
		view.formFields.add(new FormField(item, widget, item.options));
	}

	/** Joins each dependent dropdown to its parent and puts back what the screen saved. */
	public static void finishFields(ActionView view)
	{
		Bundle state = view.activity.savedState;
		for (FormField field : view.formFields)
		{
			// A field whose parentKey is empty finds no parent, since findField never matches an
			// empty key.
			FormField parent = findField(view, field.item.parentKey);
			// Links only a spinner to a spinner, and only when the child names a catalog.
			if (parent != null && parent.view instanceof Spinner && field.view instanceof Spinner && field.item.catalogId.length() > 0)
				((Spinner) parent.view).setOnItemSelectedListener(new ActionViewItemSelectedListener(view, field, parent));
			// Saved values are looked up by field key: text fields get their text back and
			// spinners their position, while other widgets keep what addField gave them.
			if (state == null || !state.containsKey(field.item.key))
				continue;
			if (field.view instanceof EditText)
				((EditText) field.view).setText(state.getString(field.item.key));
			else if (field.view instanceof Spinner)
				((Spinner) field.view).setSelection(state.getInt(field.item.key));
		}
	}

	private static FormField findField(ActionView view, String key)
	{
		for (FormField field : view.formFields)
			if (key.length() > 0 && field.item.key.equals(key))
				return field;
		return null;
	}

	/** A page that is not a form: its fields as "label: value" lines. */
	public static void buildLayout(ActionView view, LinearLayout container, ApiResult form)
	{
		// Every field is a CatalogItem; type 10 is skipped, as in addField.
		for (Object field : form.fields)
		{
			CatalogItem item = (CatalogItem) field;
			if (item.type == 10)
				continue;
			TextView line = new TextView(view.getContext());
			// With no label the value stands alone, so a line reads "Price: 12" or just "12".
			line.setText(item.label.length() > 0 ? item.label + ": " + item.value : item.value);
			line.setPadding(0, NetworkChecker.dipToPx(view.getContext(), 8), 0, 0);
			container.addView(line);
		}
	}

	/**
	 * Sends the fields' values with the action, as parameters of its request; with a photo or a
	 * file attached, the request is a multipart POST that carries them too.
	 */
	public static void submitAction(ActionView view, Context context, ActionItem action, ArrayList fields)
	{
		// Each field adds "&key=value" with the value URL-encoded: a field "name" holding "a b"
		// adds "&name=a+b".
		StringBuilder params = new StringBuilder();
		HashMap<String, File> files = new HashMap<String, File>();
		for (FormField field : view.formFields)
		{
			String value = null;
			// Text fields are tested first, so types 1 to 3 never reach the type checks below; a
			// read-only type 9 text view is not an EditText and sends nothing.
			if (field.view instanceof EditText)
				value = ((EditText) field.view).getText().toString();
			else if (field.view instanceof Spinner)
			{
				int position = ((Spinner) field.view).getSelectedItemPosition();
				// A position outside the options, such as -1 when nothing is selected, sends no
				// value for that field.
				if (position >= 0 && position < field.options.size())
					value = ((ListItem) field.options.get(position)).value;
			}
			else if (field.item.type == 5)
			{
				String values = findEntry(view, field.item.key).values;
				// One trailing comma is cut, so "3,5," goes out as "3,5".
				value = values.endsWith(",") ? values.substring(0, values.length() - 1) : values;
			}
			else if (field.item.type == 10)
				value = field.item.value;
			else if (field.item.type == 7 && view.imageUri != null)
				files.put(field.item.key, new File(view.imageUri.getPath()));
			else if (field.item.type == 8 && view.fileUri != null)
				files.put(field.item.key, new File(view.fileUri.getPath()));
			if (value != null)
				params.append('&').append(field.item.key).append('=').append(URLEncoder.encode(value));
		}
		ActionLoadTask task = new ActionLoadTask(context, action, params.toString(), view.shareType, 1, null, null, null);
		// With no attachment the task gets null files.
		task.files = files.isEmpty() ? null : files;
		task.execute();
	}

	private static FilterEntry findEntry(ActionView view, String key)
	{
		for (FilterEntry entry : view.filterEntries)
			if (entry.key.equals(key))
				return entry;
		return null;
	}

	/**
	 * The static accessors below hand this view's private state to the listener and helper classes
	 * it creates.
	 */
	public static BaseActivity getActivity(ActionView view)
	{
		return view.activity;
	}

	public static ActionItem getActionItem(ActionView view)
	{
		return view.actionItem;
	}

	public static ApiResult getFormData(ActionView view)
	{
		return view.formData;
	}

	public static LinearLayout getContainer(ActionView view)
	{
		return view.container;
	}

	public static ArrayList<FormField> getFormFields(ActionView view)
	{
		return view.formFields;
	}

	public static ArrayList<FilterEntry> getFilterEntries(ActionView view)
	{
		return view.filterEntries;
	}

	public static void setImageUri(ActionView view, Uri uri)
	{
		view.imageUri = uri;
	}

	public static ActionViewImageHolder getImageHolder(ActionView view)
	{
		return view.imageHolder;
	}

	public static void setFileUri(ActionView view, Uri uri)
	{
		view.fileUri = uri;
	}

	public static Button getChooseFileButton(ActionView view)
	{
		return view.chooseFileButton;
	}

	public static LinearLayout getFileInfoLayout(ActionView view)
	{
		return view.fileInfoLayout;
	}

	public static boolean isLoaded(ActionView view)
	{
		return view.loaded;
	}

	public static void setLoaded(ActionView view, Boolean loaded)
	{
		view.loaded = loaded;
	}

	public static boolean hasPendingResult(ActionView view)
	{
		return view.hasPendingResult;
	}

	public static void setHasPendingResult(ActionView view, Boolean pending)
	{
		view.hasPendingResult = pending;
	}

	public static void setPendingRequestCode(ActionView view, int code)
	{
		view.pendingRequestCode = code;
	}

	public static int getPendingRequestCode(ActionView view)
	{
		return view.pendingRequestCode;
	}

	public static void setPendingResultCode(ActionView view, int code)
	{
		view.pendingResultCode = code;
	}

	public static int getPendingResultCode(ActionView view)
	{
		return view.pendingResultCode;
	}

	public static void setPendingData(ActionView view, Intent data)
	{
		view.pendingData = data;
	}

	public static Intent getPendingData(ActionView view)
	{
		return view.pendingData;
	}
}
