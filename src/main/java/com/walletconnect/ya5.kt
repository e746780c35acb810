/*
 * A fragment that loads genres from GenreApiService into a grid. When the toolbar's complete item
 * is tapped, it passes the adapter's list to the host activity. onAttach takes the host as the
 * callback, onCreateView inflates the layout through data binding, and onViewCreated sets up the
 * toolbar, the adapter and the network call. The subscription lives in a CompositeDisposable that
 * onDestroy clears.
 */
package com.walletconnect

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import jp.co.vellera.R
import jp.co.vellera.utils.LogUtils
import jp.co.vellera.webapi.ApiService.GenreApiService

/**
 * Favourite genres step of registration: at least three genres must be picked to go on.
 */
class ya5 : Fragment() {

    interface b {
        /** The genres were picked (their ids); registration is complete. */
        fun J(genres: List<Int>)
    }

    private lateinit var binding: FragmentSelectFavoriteGenreBinding
    private lateinit var listener: b
    private lateinit var adapter: qa5
    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // The cast below throws ClassCastException when the host does not implement b, before any
        // view exists.
        super.onAttach(context)
        // The host activity must implement ya5.b.
        listener = context as b
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_favorite_genre, container, false)
        // A lifecycle owner lets LiveData used in the layout's bindings be observed.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.common_favorite_genre)
        // The subtitle resource is used as a format pattern with MIN_GENRES as its one argument,
        // and complete reuses the same text for its warning toast.
        binding.toolbar.subtitle = String.format(getString(R.string.mypage_edit_genre_subtitle), MIN_GENRES)
        binding.toolbar.inflateMenu(R.menu.menu_complete_button)
        binding.toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_complete) {
                complete()
                true
            } else {
                false
            }
        }
        adapter = qa5(requireContext())
        binding.genreGrid.adapter = adapter
        disposables.add(
            (cw1(requireContext()).service as GenreApiService).genre()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ genres ->
                    adapter.i(genres)
                    // The adapter is refilled and told that its whole data set changed.
                    adapter.notifyDataSetChanged()
                }, { e ->
                    LogUtils.d(e.toString())
                    // On failure the error is logged and a toast is shown; no retry is made.
                    Toast.makeText(requireContext(), R.string.common_network_error, Toast.LENGTH_SHORT).show()
                })
        )
    }

    override fun onDestroy() {
        // Clearing disposes the pending request so its callbacks do not run after the fragment is
        // destroyed.
        disposables.clear()
        super.onDestroy()
    }

    private fun complete() {
        // With MIN_GENRES at 3, a list of 2 shows the toast and stops, while a list of 3 or more
        // is passed to the host.
        if (adapter.d().size < MIN_GENRES) {
            Toast.makeText(
                requireContext(),
                String.format(getString(R.string.mypage_edit_genre_subtitle), MIN_GENRES),
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        listener.J(adapter.d())
    }

    companion object {
        private const val MIN_GENRES = 3
    }
}
