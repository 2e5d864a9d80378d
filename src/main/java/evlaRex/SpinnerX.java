/*
 * Builds a Swing panel that pairs a whole-day counter spinner with an HH:mm:ss time spinner and
 * converts between them and one CustomDate. The setValue overloads split an hour count above 24
 * into days plus hours before filling both spinners. getValue joins the two spinners back by
 * writing the day count into the date field of the time spinner's value. setEnabled is overridden
 * so that enabling or disabling the panel also reaches both spinners.
 */
package evlaRex;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SpinnerX extends JPanel implements ChangeListener{
	
	JSpinner spinnerForTime;
	JSpinner spinnerForDay;
	String className = "SpinnerX";
	public static final int MAX_HOURS = 24;
	
	public SpinnerX() {
		// Setup initial value.
		CustomDate d = new CustomDate(2009, 0, 1, 0, 0, 0);

		// Create and set the date spinner.
		SpinnerDateModel model = new SpinnerDateModel(d, null, null, Calendar.HOUR_OF_DAY);

		this.spinnerForTime = new JSpinner(model);
		this.spinnerForTime.setToolTipText("Offset in time from current day time. It can be 0, positive number or negative number.");
		
		JSpinner.DateEditor timeEditor = new JSpinner.DateEditor(this.spinnerForTime, "HH:mm:ss");
		this.spinnerForTime.setEditor(timeEditor);
		
		// The day count starts at 0 and is kept between 0 and 100000 in steps of 1.
		SpinnerNumberModel numberModel = new SpinnerNumberModel(0, 0, 100000, 1);
		this.spinnerForDay = new JSpinner(numberModel);
		this.spinnerForDay.setToolTipText("Offset in days from current day. It can be 0, positive number or negative number.");
		((JSpinner.DefaultEditor) this.spinnerForDay.getEditor()).getTextField().setEditable(true);
		
		setLayout(new BorderLayout(5, 5));
		
		// Linux gets a wider day field, 80 pixels instead of 45, at the same height of 20.
		if(System.getProperty("os.name").toLowerCase().contains("linux"))
			this.spinnerForDay.setPreferredSize(new Dimension(80, 20));
		else{
			this.spinnerForDay.setPreferredSize(new Dimension(45, 20));
		}
			
		add(this.spinnerForDay, BorderLayout.WEST);
		// Added without a constraint, so the label takes the BorderLayout center between the two
		// spinners.
		add(new JLabel("days and"));
		add(this.spinnerForTime, BorderLayout.EAST);
	}
	
	/**
	 * Delegates to the no-argument constructor; the day, hour and minute arguments are not
	 * applied.
	 */
	public SpinnerX(int day, int hour, int minute) {
		this();
	}
	
	protected void setValue(CustomDate value) {
		setValue(value.getDate(), value.getHours(), value.getMinutes(), value.getSeconds());
	}
	
	/**
	 * Expects at least three colon-separated integers, so "10:30:00" sets day 1 and 10:30:00. A
	 * missing part or a non-number throws before any spinner is touched, and the catch swallows
	 * it, so both spinners keep their old values.
	 */
	protected void setValue(String valueStr) {
		try {
			String[] value = valueStr.split(":");
			setValue(1, Integer.parseInt(value[0]), Integer.parseInt(value[1]), Integer.parseInt(value[2]));
		}catch (Exception e) {
		}
	}
	
	private void setValue(int day, int hour, int minute, int second) {
		CustomDate d = new CustomDate();
		
		// An hour count above 24 replaces the given day: hour 50 gives day 2 and hour 2, whatever
		// day was passed in.
		if(hour > MAX_HOURS){
			day = hour/MAX_HOURS;
			hour = hour%MAX_HOURS;
		}
		
		d.setDate(day);
		d.setHours(hour);
		d.setMinutes(minute);
		d.setSeconds(second);
		spinnerForTime.setValue(d);
		spinnerForDay.setValue(new Integer(day));
	}
	
	public CustomDate getValue() {
		// Takes the time spinner's value and then overwrites its date field with the day count,
		// the reverse of what setValue(CustomDate) reads.
		CustomDate d = new CustomDate((Date) spinnerForTime.getValue());
		d.setDate(((Integer) spinnerForDay.getValue()).intValue());
		return d;
	}
	
	@Override
	public void setEnabled(boolean flag) {
		// JPanel does not pass its enabled state on to its children, so each spinner is set
		// explicitly.
		super.setEnabled(flag);
		spinnerForDay.setEnabled(flag);
		spinnerForTime.setEnabled(flag);
	}

	@Override
	public void stateChanged(ChangeEvent event) {
	}
}
