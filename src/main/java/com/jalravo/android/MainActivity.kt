/*
 * Computes a chain of up to ten clock times from a start time and nine minute offsets each time
 * the button is pressed. The click handler reads a start time such as "9:05" from etT1 and
 * integers from etB1 to etB9, and stores them in the top-level arrays t, h, m and b. It derives
 * slots 2 to 10 by subtracting each offset from the slot before, formats them back into t, and
 * writes them into etT2 to etT10. All working state lives in those shared top-level arrays rather
 * than in the activity, so each press resets flag and overwrites the slots in place.
 */
package com.jalravo.android

import android.os.Bundle
import android.text.Editable
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

/**
 * Holds no fields of its own; every value the handler computes lives in the top-level variables,
 * which as static state outlive any single activity instance.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Only looks up the views and attaches the click handler here; nothing is computed until btSet
     * is pressed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val etY1 = findViewById<EditText>(R.id.etY1)
        val etY2 = findViewById<EditText>(R.id.etY2)
        val etY3 = findViewById<EditText>(R.id.etY3)
        val etY4 = findViewById<EditText>(R.id.etY4)
        val etY5 = findViewById<EditText>(R.id.etY5)
        val etY6 = findViewById<EditText>(R.id.etY6)
        val etY7 = findViewById<EditText>(R.id.etY7)
        val etY8 = findViewById<EditText>(R.id.etY8)
        val etY9 = findViewById<EditText>(R.id.etY9)
        val etY10 = findViewById<EditText>(R.id.etY10)

        val etT1 = findViewById<EditText>(R.id.etT1)
        val etT2 = findViewById<EditText>(R.id.etT2)
        val etT3 = findViewById<EditText>(R.id.etT3)
        val etT4 = findViewById<EditText>(R.id.etT4)
        val etT5 = findViewById<EditText>(R.id.etT5)
        val etT6 = findViewById<EditText>(R.id.etT6)
        val etT7 = findViewById<EditText>(R.id.etT7)
        val etT8 = findViewById<EditText>(R.id.etT8)
        val etT9 = findViewById<EditText>(R.id.etT9)
        val etT10 = findViewById<EditText>(R.id.etT10)

        val etB1 = findViewById<EditText>(R.id.etB1)
        val etB2 = findViewById<EditText>(R.id.etB2)
        val etB3 = findViewById<EditText>(R.id.etB3)
        val etB4 = findViewById<EditText>(R.id.etB4)
        val etB5 = findViewById<EditText>(R.id.etB5)
        val etB6 = findViewById<EditText>(R.id.etB6)
        val etB7 = findViewById<EditText>(R.id.etB7)
        val etB8 = findViewById<EditText>(R.id.etB8)
        val etB9 = findViewById<EditText>(R.id.etB9)

        val btSet = findViewById<Button>(R.id.btSet)
        val tvCheck = findViewById<TextView>(R.id.tvCheck)


        // A blank etB field counts as 0, but text that is not an integer makes toInt throw out of
        // the handler.
        btSet.setOnClickListener {
            flag = 0 //每点击一次原值初始化
            t[1] = etT1.text.toString()
            val timesText: Editable  = Editable.Factory.getInstance().newEditable(t[1].toString()) //保证内容的同步
            etT1.text = timesText
            b[1] = if(etB1.text.toString().isNotEmpty()) etB1.text.toString().toInt() else 0
            // n2 is the position just past the first ':', or 0 when there is none, because indexOf
            // returns -1; for "9:05", n1 is 4 and n2 is 2.
            val n1 = t[1]?.length?:0
            val n2 = t[1]?.indexOf(':')?.plus(1)?:0
            if(t[1] != null && n2 > 0) {
                // Hours are the text before the colon and minutes the n1-n2 characters after it,
                // so "9:05" gives h[1]=9 and m[1]=5; an empty or non-numeric side makes toInt
                // throw.
                h[1] = t[1]!!.substring(0, n2-1).toInt()
                m[1] = t[1]!!.takeLast(n1-n2).toInt()
                flag+=1
            }
            if(b[1] != null){
                flag+=1
            }

            // flag is 2 whenever etT1 held a ':' and the parsing above did not throw.
            if(flag == 2){
                // The remaining offsets are read only once the start time has parsed; otherwise
                // nothing past slot 1 changes on this press.
                b[2] = if(etB2.text.toString().isNotEmpty()) etB2.text.toString().toInt() else 0
                b[3] = if(etB3.text.toString().isNotEmpty()) etB3.text.toString().toInt() else 0
                b[4] = if(etB4.text.toString().isNotEmpty()) etB4.text.toString().toInt() else 0
                b[5] = if(etB5.text.toString().isNotEmpty()) etB5.text.toString().toInt() else 0
                b[6] = if(etB6.text.toString().isNotEmpty()) etB6.text.toString().toInt() else 0
                b[7] = if(etB7.text.toString().isNotEmpty()) etB7.text.toString().toInt() else 0
                b[8] = if(etB8.text.toString().isNotEmpty()) etB8.text.toString().toInt() else 0
                b[9] = if(etB9.text.toString().isNotEmpty()) etB9.text.toString().toInt() else 0

                // Slot i+1 is slot i minus b[i] minutes, borrowing as many hours as the minutes
                // go below zero: 9:05 minus 10 gives 8:55. Hours are not wrapped. A zero b[i]
                // carries slot i over to slot i+1, and later slots chain from that.
                for(i in 1..9){
                    if(b[i] != 0){
                        m[i+1] = m[i]!! - b[i]!!
                        if(m[i+1]!! < 0){
                            // With 9:05 minus 75, m becomes -70, floorDiv gives -2 and mod gives
                            // 50, so the slot becomes 7:50; mod keeps the minutes within 0 to 59.
                            h[i+1] = h[i]!! + m[i+1]!!.floorDiv(60)
                            m[i+1] = m[i+1]!!.mod(60)
                        }
                        else{
                            h[i+1] = h[i]
                        }
                    }
                    else{
                        m[i+1] = m[i]
                        h[i+1] = h[i]
                    }
                }
                // Minutes are padded to two digits: 5 becomes "005" and then "05", while 0 and
                // values from 10 to 59 need no padding. Hours are not padded, so a slot reads like
                // "8:55".
                for(i in 2..10){
                    if(m[i] == 0){
                        ms = "00"
                    }else if(m[i]!! < 10){
                        ms = "00" + m[i].toString()
                        ms = ms.takeLast(2)
                    }else{
                        ms = m[i].toString()
                    }
                    t[i] = h[i].toString() + ":" + ms
                    // println writes to standard output, which on Android ends up in logcat rather
                    // than on screen.
                    println(t[i])
                }
                // A field is written only when the offset leading into it is nonzero, so after a
                // zero offset etT(i+1) keeps its old text even though t holds the carried-over
                // time.
                if(b[1] != 0) {
                    val timesText2: Editable =
                        Editable.Factory.getInstance().newEditable(t[2].toString())
                    etT2.text = timesText2
                }
                if(b[2] != 0) {
                    val timesText3: Editable =
                        Editable.Factory.getInstance().newEditable(t[3].toString())
                    etT3.text = timesText3
                }
                if(b[3] != 0) {
                    val timesText4: Editable =
                        Editable.Factory.getInstance().newEditable(t[4].toString())
                    etT4.text = timesText4
                }
                if(b[4] != 0) {
                    val timesText5: Editable =
                        Editable.Factory.getInstance().newEditable(t[5].toString())
                    etT5.text = timesText5
                }
                if(b[5] != 0) {
                    val timesText6: Editable =
                        Editable.Factory.getInstance().newEditable(t[6].toString())
                    etT6.text = timesText6
                }
                if(b[6] != 0) {
                    val timesText7: Editable =
                        Editable.Factory.getInstance().newEditable(t[7].toString())
                    etT7.text = timesText7
                }
                if(b[7] != 0) {
                    val timesText8: Editable =
                        Editable.Factory.getInstance().newEditable(t[8].toString())
                    etT8.text = timesText8
                }
                if(b[8] != 0) {
                    val timesText9: Editable =
                        Editable.Factory.getInstance().newEditable(t[9].toString())
                    etT9.text = timesText9
                }
                if(b[9] != 0) {
                    val timesText10: Editable =
                        Editable.Factory.getInstance().newEditable(t[10].toString())
                    etT10.text = timesText10
                }
            }

        }
    }

}
