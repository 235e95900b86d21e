/*
 * Turns a list of News items into rows, using news_cell for data and news_empty for the empty
 * layout. The base DataModelListAdapter gets these layouts and its holders through the overridden
 * getters and factory methods. DataViewHolder binds each item, sends row taps to the listener's
 * onDataClick, and shows the first media thumbnail or hides the image, then hands off to the base
 * bind. isClickable reports items whose viewType is NONE as not clickable.
 */
package jp.tallevel.contents.ui.news.kotlin

import android.content.Context
import android.view.View
import jp.tallevel.core.R
import jp.tallevel.core.databinding.NewsCellBinding
import jp.tallevel.core.databinding.NewsEmptyBinding
import jp.tallevel.core.toolkit.image.MGReImageLoader
import jp.tallevel.core.ui.DataModelListAdapter
import jp.tallevel.datamodel.News
import jp.tallevel.datamodel.ViewType

internal class NewsListAdapter(context: Context, listener: OnClickListener) : DataModelListAdapter<News, NewsCellBinding, NewsEmptyBinding>(context, listener) {

    private val dataLayoutResourceId = R.layout.news_cell

    private val emptyLayoutResourceId = R.layout.news_empty

    override fun getDataLayoutResourceId(): Int = dataLayoutResourceId

    override fun getEmptyLayoutResourceId(): Int = emptyLayoutResourceId

    override fun createDataViewHolder(binding: NewsCellBinding): ViewHolder = DataViewHolder(binding)

    override fun createEmptyViewHolder(binding: NewsEmptyBinding): ViewHolder = EmptyViewHolder(binding)

    override fun isClickable(news: News, position: Int): Boolean {
        // Only a NONE viewType makes an item unclickable; every other viewType counts as
        // clickable.
        return news.viewType != ViewType.NONE
    }

    internal inner class DataViewHolder(binding: NewsCellBinding) : DataModelListAdapter<News, NewsCellBinding, NewsEmptyBinding>.DataViewHolder(binding) {

        override fun bind(news: News, position: Int) {
            binding.news = news
            // The handler captures this row's news and position; with a null listener, a tap does
            // nothing.
            binding.root.setOnClickListener {
                listener?.apply {
                    this.onDataClick(news, position)
                }
            }

            // Show the first media thumbnail, or hide the image when there is none
            news.media.firstOrNull()?.let { media ->
                binding.newsImage.visibility = View.VISIBLE
                MGReImageLoader
                        .load(context, media.thumbnail)
                        .into(binding.newsImage)

            } ?: run {
                // Both branches set the visibility, so the result never depends on the view's
                // earlier state.
                binding.newsImage.visibility = View.GONE
            }

            // The base bind runs after this holder's own setup.
            super.bind(news, position)
        }

    }

    internal inner class EmptyViewHolder(binding: NewsEmptyBinding) : DataModelListAdapter<News, NewsCellBinding, NewsEmptyBinding>.EmptyViewHolder(binding)

    interface OnClickListener : DataModelListAdapter.OnClickListener<News>
}
