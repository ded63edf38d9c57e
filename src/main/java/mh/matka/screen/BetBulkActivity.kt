/*
 * Shows the ten single digits as strings in a list and narrows them as the user types into the
 * search field. On each text change the query is trimmed and passed to DigitAdapter.filter. That
 * call replaces the shown digits and reports whether none is left, and the flag goes to
 * BulkPointListVisibility. The adapter holds the only list state, so the search and the list stay
 * in step through it alone.
 */
package mh.matka.screen

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mh.matka.R

// Single digit bulk points: the digits 0 to 9, narrowed by the search field.
class BetBulkActivity : BaseActivity() {

    /**
     * Set in onCreate before the search is wired. MarketTest reads it directly to count the
     * adapter's items.
     */
    lateinit var rvSingleDigitBulkPoint: RecyclerView
    private val digitAdapter = DigitAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bet_bulk)
        supportActionBar?.hide()
        rvSingleDigitBulkPoint = findViewById(R.id.rvSingleDigitBulkPoint)
        rvSingleDigitBulkPoint.layoutManager = LinearLayoutManager(this)
        rvSingleDigitBulkPoint.adapter = digitAdapter
        setupSearch()
    }

    private fun setupSearch() {
        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text becomes an empty query and surrounding spaces are dropped, so " 7 "
                // searches for "7".
                val query = s?.toString()?.trim().orEmpty()
                val noData = digitAdapter.filter(query)
                BulkPointListVisibility(this@BetBulkActivity).invoke(noData)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    class DigitAdapter : RecyclerView.Adapter<DigitAdapter.ViewHolder>() {
        private val allDigits = (0..9).map { it.toString() }
        private var digits = allDigits

        class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

        // Keeps the digits that hold the query; true when none does.
        fun filter(query: String): Boolean {
            /**
             * Matching is by substring over one-character strings. "7" keeps only "7", "12" keeps
             * nothing, and an empty query keeps all ten because every string contains the empty
             * string.
             */
            digits = allDigits.filter { it.contains(query) }
            notifyDataSetChanged()
            return digits.isEmpty()
        }

        /**
         * Each row is a bare TextView built in code, with no layout inflated.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(TextView(parent.context))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.text.text = digits[position]
        }

        override fun getItemCount() = digits.size
    }
}
