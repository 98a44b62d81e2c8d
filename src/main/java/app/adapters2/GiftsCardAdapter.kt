/*
 * Binds a list of supplementary offers into expandable RecyclerView cards, each with a header of
 * name, validity and action buttons, a collapsible bonuses list, and a details section inflated
 * from a ViewStub and filled from price, rounding, text, points and roaming data. onBindViewHolder
 * drives the flow: it fills the header at once, posts the bonus rows and the details section 150
 * ms later on the current looper, reapplies the expansion state, wires the click listeners and
 * restores survey star ratings. The expansion flags and the has* section flags are adapter-wide
 * fields, so a toggle on one card is replayed on every card through notifyDataSetChanged, and the
 * section flags are rewritten on each details pass. Button taps pass offer fields to EventRegistry
 * or open TopupActivity, and the rating row opens a survey dialog whose completion rebinds its
 * card.
 */
package app.adapters2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.callback.SurveyCompletionCallback as SurveyCallback
import app.callback.SurveyUploadCallback
import app.data.SecurePreferences
import app.session.AppSession
import strings.StringUtils
import app.survey.SurveyDialog
import app.ui.views.BonusViewItem
import app.ui.views.DetailPriceAttributeView
import app.ui.views.DetailsPriceView
import app.ui.views.DetailsRoamingView
import app.ui.views.RoamingOperatorView
import app.ui.views.RoundingView
import app.ui.views.TextWithPointsView
import app.util.EventRegistry
import app.util.LocalizedLabels
import app.util.Logger
import app.util.PackageDialogMessages
import app.util.ServiceHelper
import app.util.ServiceIconMapper
import app.util.TextStyles
import com.talnotia.api.pojo.response.inappsurvey.Surveys
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementryOffersDetailsAndDescription
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementryOffersHeaders
import com.talnotia.api.pojo.response.mysubscriptions.response.AttributeListItem
import com.talnotia.api.pojo.response.supplementaryoffers.response.PriceItem
import com.talnotia.api.pojo.response.supplementaryoffers.response.RoamingDetailsCountriesListItem
import com.talnotia.api.pojo.response.supplementaryoffers.response.Rounding
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithTitle
import com.talnotia.ui.activities.gifts.GiftsViewModel
import com.talnotia.ui.activities.topup.TopupActivity
import com.nar.ecare.R
import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Adapter for offer cards. Every row uses the same layout and the same GiftsCardViewHolder, so
 * viewType is ignored. The list passed in must be non-null before the RecyclerView asks for a
 * count, because getItemCount dereferences it with !!.
 */
class GiftsCardAdapter(
    private val context: Context,
    supplementaryOffersList: ArrayList<SupplementaryOffer>?,
    private val viewModel: GiftsViewModel
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The backing list that every bind and click reads by position. It is the same list object
     * that was passed to the constructor, so changes the caller makes to that list show up here.
     */
    private var offers = supplementaryOffersList
    /**
     * Adapter-wide, not per card: true after the details header was last opened by a click.
     * restoreExpansionState reads it for every row, so one card's choice is applied to all cards.
     */
    private var isDetailsExpanded = false
    private var isHeaderExpanded = false
    /**
     * Refers to the same list object as offers when the adapter is built.
     */
    private var allOffers: ArrayList<SupplementaryOffer>? = supplementaryOffersList
    private val tag = "GiftsCardAdapter"

    /**
     * Milliseconds that bindBonusAttributes and the details inflation wait before running, so that
     * both kinds of work happen after the bind call has returned.
     */
    private val delay = 150L
    /**
     * The has* flags are working state for setupDetailsSection. Each one records whether its
     * section ended up with content and decides which divider lines stay visible. They are reset
     * on every details pass, and helper methods may clear them partway through.
     */
    private var hasRounding = false
    private var hasTextWithTitle = false
    private var hasTextWithoutTitle = false
    private var hasTextWithPoints = false
    private var hasRoamingDetails = false
    /**
     * Inflates the single card layout without attaching it to the parent, because RecyclerView
     * attaches item views itself. The holder then looks up all fixed child views once.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.layout_gifts_card_adapter,
            parent,
            false
        )

        return GiftsCardViewHolder(view)
    }

    /**
     * Converts a stored survey answer into a star count from 1 to 5 and checks that many stars.
     * The star count is the answer's position among the question's first five answers, plus one.
     * If the question has no answer list, all stars are cleared and 0 is returned.
     */
    private fun applySurveyAnswer(answerId: Int, questionId: Int, survey: Surveys?, viewHolder: GiftsCardViewHolder): Int {
        val answers = survey?.findQuestion(questionId)?.answers
        if (answers == null) {
            setStars(viewHolder, 0)
            return 0
        }
        // Only the first five answers map to stars. For example, with answer ids
        // [11,12,13,14,15,16], answerId 13 gives index 2 and so 3 stars, while answerId 16 is
        // outside the first five.
        val topAnswers = answers.take(5)
        val index = topAnswers.indexOfFirst { it.id == answerId }
        // If the answer is not found, the method returns 0 without calling setStars, so the stars
        // keep whatever state the view already had.
        if (index < 0) return 0
        val count = index + 1
        setStars(viewHolder, count)
        return count
    }

    /**
     * Checks the first count star boxes and unchecks the others. For example, count 3 checks star1
     * to star3 and unchecks star4 and star5. Count 0 clears all five.
     */
    private fun setStars(viewHolder: GiftsCardViewHolder, count: Int) {
        val stars = listOf(
            viewHolder.star1, viewHolder.star2, viewHolder.star3,
            viewHolder.star4, viewHolder.star5
        )
        // The stars are nullable because the layout may not contain them. Missing boxes are
        // skipped through the safe call.
        stars.forEachIndexed { idx, star -> star?.isChecked = idx < count }
    }

    /**
     * Rebuilds the price block of the inflated details view. It adds one DetailsPriceView per
     * price item, and each of those holds a nested DetailPriceAttributeView for every attribute.
     * The value text gets a superscript currency sign or is shown as plain text, depending on
     * currency and whether the value is numeric.
     */
    private fun bindPriceItems(list: List<PriceItem>, view: View) {
        val priceLayout = view.findViewById<LinearLayout>(R.id.detailPricesHeaderLayout)
        // The layout is cleared first because a recycled holder reuses its inflated details view.
        // Without this, rows would pile up with every bind.
        priceLayout.removeAllViews()

        for (index in list.indices) {
            val detailsPriceView = DetailsPriceView(context)

            val iconName = list[index].iconName
            if (iconName != null && StringUtils.isNotEmpty(iconName)) {
                detailsPriceView.detailsPriceIcon.setImageResource(
                    ServiceIconMapper.getServiceIcon(iconName)
                )
            }

            val title = list[index].title
            if (title != null && StringUtils.isNotEmpty(title)) {
                detailsPriceView.detailsHeaderLabel.text = title
                detailsPriceView.detailsHeaderLabel.isSelected = true
            }

            // Formatting order for the value: if the currency is "azn" (ignoring case), the sign
            // is added. Otherwise a numeric value still gets the sign and any other value is shown
            // as it is. For example, value "5" with currency "usd" is still shown with the
            // superscript sign, while "Free" is shown as plain text.
            val value = list[index].value
            if (value != null && StringUtils.isNotEmpty(value)) {
                val currency = list[index].offersCurrency
                if (currency != null && StringUtils.isNotEmpty(currency)) {
                    // This branch and the numeric branches make the same call: the sign is drawn
                    // at 0.25 of the size, in the _10ssp dimension.
                    if (currency.equals("azn", ignoreCase = true)) {
                        detailsPriceView.detailsHeaderValue.text =
                            TextStyles.buildPriceWithSuperscriptCurrency(
                                context,
                                value,
                                "₼",
                                0.25f,
                                R.dimen._10ssp
                            )
                        detailsPriceView.detailsHeaderValue.isSelected = true
                    } else if (StringUtils.isNumeric(value)) {
                        detailsPriceView.detailsHeaderValue.text =
                            TextStyles.buildPriceWithSuperscriptCurrency(
                                context,
                                value,
                                "₼",
                                0.25f,
                                R.dimen._10ssp
                            )
                        detailsPriceView.detailsHeaderValue.isSelected = true
                    } else {
                        detailsPriceView.detailsHeaderValue.text = value
                        detailsPriceView.detailsHeaderValue.isSelected = true
                    }
                } else {
                    if (StringUtils.isNumeric(value)) {
                        detailsPriceView.detailsHeaderValue.text =
                            TextStyles.buildPriceWithSuperscriptCurrency(
                                context,
                                value,
                                "₼",
                                0.25f,
                                R.dimen._10ssp
                            )
                        detailsPriceView.detailsHeaderValue.isSelected = true
                    } else {
                        detailsPriceView.detailsHeaderValue.text = value
                        detailsPriceView.detailsHeaderValue.isSelected = true
                    }
                }
            }

            // A price row is hidden when neither its value nor its title passes isNotEmpty. In
            // that case the row has no visible text, but its attributes are still added below.
            if (StringUtils.isNotEmpty(list[index].value).not() && StringUtils.isNotEmpty(list[index].title).not()) {
                detailsPriceView.detailsPriceViewItemLayout.visibility = View.GONE
            }

            // The attribute values follow the same rules as the price value, except that the unit
            // "manat" takes the place of the currency "azn" as the trigger for the sign.
            val attributeList = list[index].attributeList
            if (attributeList != null && attributeList.isNotEmpty()) {
                detailsPriceView.detailsContentLayout.removeAllViews()

                for (i in attributeList.indices) {
                    val detailPriceAttributeView = DetailPriceAttributeView(context)

                    val attrTitle = attributeList[i].title
                    if (attrTitle != null && StringUtils.isNotEmpty(attrTitle)) {
                        detailPriceAttributeView.detailPriceAttributeViewItemLabel.text = attrTitle
                        detailPriceAttributeView.detailPriceAttributeViewItemLabel.isSelected = true
                    }

                    val attrValue = attributeList[i].value
                    if (attrValue != null && StringUtils.isNotEmpty(attrValue)) {
                        val unit = attributeList[i].unit
                        if (unit != null && StringUtils.isNotEmpty(unit)) {
                            if (unit.equals("manat", ignoreCase = true)) {
                                detailPriceAttributeView.detailPriceAttributeItemValue.text =
                                    TextStyles.buildPriceWithSuperscriptCurrency(
                                        context,
                                        attrValue,
                                        "₼",
                                        0.25f,
                                        R.dimen._10ssp
                                    )
                                detailPriceAttributeView.detailPriceAttributeItemValue.isSelected = true
                            } else if (StringUtils.isNumeric(attrValue)) {
                                detailPriceAttributeView.detailPriceAttributeItemValue.text =
                                    TextStyles.buildPriceWithSuperscriptCurrency(
                                        context,
                                        attrValue,
                                        "₼",
                                        0.25f,
                                        R.dimen._10ssp
                                    )
                                detailPriceAttributeView.detailPriceAttributeItemValue.isSelected = true
                            } else {
                                detailPriceAttributeView.detailPriceAttributeItemValue.text = attrValue
                                detailPriceAttributeView.detailPriceAttributeItemValue.isSelected = true
                            }
                        } else {
                            if (StringUtils.isNumeric(attrValue)) {
                                detailPriceAttributeView.detailPriceAttributeItemValue.text =
                                    TextStyles.buildPriceWithSuperscriptCurrency(
                                        context,
                                        attrValue,
                                        "₼",
                                        0.25f,
                                        R.dimen._10ssp
                                    )
                                detailPriceAttributeView.detailPriceAttributeItemValue.isSelected = true
                            } else {
                                detailPriceAttributeView.detailPriceAttributeItemValue.text = attrValue
                                detailPriceAttributeView.detailPriceAttributeItemValue.isSelected = true
                            }
                        }
                    }

                    // An attribute row with neither a value nor a title is hidden, but it is still
                    // added to the layout, so the number of child views matches the attribute
                    // list.
                    if (StringUtils.isNotEmpty(attributeList[i].value).not() &&
                        StringUtils.isNotEmpty(attributeList[i].title).not()
                    ) {
                        detailPriceAttributeView.detailPriceAttributeViewItemLayout.visibility = View.GONE
                    }

                    detailsPriceView.detailsContentLayout.addView(detailPriceAttributeView)
                }
            } else {
                // When the item has no attributes, its content area is hidden. No views are added
                // to it.
                detailsPriceView.detailsContentLayout.visibility = View.GONE
            }

            priceLayout.addView(detailsPriceView)
        }
    }

    /**
     * Fills the rounding header (label, value and icon) in the inflated details view. It then
     * either builds the attribute rows or hides the content area. The label uses the selected
     * typeface and the value uses the normal one.
     */
    private fun bindRounding(rounding: Rounding, view: View) {
        val icon: ImageView = view.findViewById(R.id.detailsRoundingHeaderIcon)
        val label: TextView = view.findViewById(R.id.detailsRoundingHeaderLabel)
        label.setTypeface(TextStyles.getSelectedTypeface())
        val value: TextView = view.findViewById(R.id.detailsRoundingHeaderValue)
        value.setTypeface(TextStyles.getNormalTypeface())
        val contentLayout: LinearLayout = view.findViewById(R.id.detailsRoundingContentLayout)
        val viewBelow: View = view.findViewById(R.id.viewBelowDetailsRoundingContentLayout)

        val title = rounding.title
        if (title != null && StringUtils.isNotEmpty(title)) {
            label.text = title
            label.isSelected = true
        }
        val v = rounding.value
        if (v != null && StringUtils.isNotEmpty(v)) {
            value.text = v
            value.isSelected = true
        }

        val iconName = rounding.iconName
        if (iconName != null && StringUtils.isNotEmpty(iconName)) {
            icon.setImageResource(ServiceIconMapper.getServiceIcon(iconName))
        }

        // Rounding with no attributes counts as having no section for divider purposes. This
        // clears the hasRounding flag that setupDetailsSection set just before calling this
        // method, so the order of those two steps matters.
        val attributeList = rounding.attributeList
        if (attributeList != null && attributeList.isNotEmpty()) {
            bindRoundingAttributes(attributeList = attributeList, view = view)
        } else {
            contentLayout.visibility = View.GONE
            hasRounding = false
        }
    }

    /**
     * Fills every block of the inflated details view from one description, in a fixed order:
     * price, rounding, text with title, text with points, text without title, roaming. The has*
     * flags are set while this runs. The final step uses them so that each block's divider shows
     * only when a later block is present.
     */
    private fun setupDetailsSection(
        view: View,
        description: SupplementryOffersDetailsAndDescription
    ) {
        val detailsRoundingHeaderLayout: LinearLayout = view.findViewById(R.id.detailsRoundingHeaderLayout)
        val viewBelowDetailsRoundingContentLayout: View = view.findViewById(R.id.viewBelowDetailsRoundingContentLayout)

        val detailsTextWithTitleText: TextView = view.findViewById(R.id.detailsTextWithTitleText)
        detailsTextWithTitleText.setTypeface(TextStyles.getNormalTypeface())

        val viewBelowDetailsTextWithTitleHeaderLabel: View = view.findViewById(R.id.viewBelowDetailsTextWithTitleHeaderLabel)
        val viewBelowDetailsTextWithPointsContentLayout: View = view.findViewById(R.id.viewBelowDetailsTextWithPointsContentLayout)

        val detailsRoamingHeaderLabel: TextView = view.findViewById(R.id.detailsRoamingHeaderLabel)
        detailsRoamingHeaderLabel.setTypeface(TextStyles.getSelectedTypeface())

        // This local is named after the title text, but it is bound to the points content layout
        // id. Every visibility change made through it affects the points list.
        val detailsTextWithTitleContentLayout: LinearLayout = view.findViewById(R.id.detailsTextWithPointsContentLayout)
        val detailPricesHeaderLayout: LinearLayout = view.findViewById(R.id.detailPricesHeaderLayout)

        val detailsTextWithTitleHeaderLabel: TextView = view.findViewById(R.id.detailsTextWithTitleHeaderLabel)
        detailsTextWithTitleHeaderLabel.setTypeface(TextStyles.getSelectedTypeface())

        val detailsRoamingContentLayout: LinearLayout = view.findViewById(R.id.detailRoamingContentLayout)

        val detailsTextWithoutTitleLabel: TextView = view.findViewById(R.id.detailsTextWithoutTitleLabel)
        detailsTextWithoutTitleLabel.setTypeface(TextStyles.getNormalTypeface())

        val viewBelowDetailsTextWithoutTitleLabel: View = view.findViewById(R.id.viewBelowDetailsTextWithoutTitleLabel)

        val detailsRoamingHeaderIcon: ImageView = view.findViewById(R.id.detailsRoamingHeaderIcon)

        val detailsTextWithPointsHeaderLabel: TextView = view.findViewById(R.id.detailsTextWithPointsHeaderLabel)
        detailsTextWithPointsHeaderLabel.setTypeface(TextStyles.getSelectedTypeface())

        val detailsTextWithPointsHeaderIcon: ImageView = view.findViewById(R.id.detailsTextWithPointsHeaderIcon)
        val detailsTextWithPointsHeaderLayout: LinearLayout = view.findViewById(R.id.detailsTextWithPointsHeaderLayout)

        // Hides the whole price header layout when the list is null or empty. Otherwise the rows
        // are rebuilt.
        run {
            val priceList = description.price
            if (priceList != null && priceList.isNotEmpty()) {
                bindPriceItems(priceList, view)
            } else {
                detailPricesHeaderLayout.visibility = View.GONE
            }
        }

        // hasRounding is set to true before bindRounding runs, because bindRounding may set it
        // back to false when there are no attributes.
        val rounding = description.rounding
        if (rounding != null) {
            hasRounding = true
            bindRounding(rounding, view)
        } else {
            detailsRoundingHeaderLayout.visibility = View.GONE
            hasRounding = false
        }

        // bindTextWithTitle may clear hasTextWithTitle when both the title and the text are empty.
        // For that reason the flag is set first.
        val textWithTitle = description.textWithTitle
        if (textWithTitle != null) {
            hasTextWithTitle = true
            bindTextWithTitle(textWithTitle, view)
        } else {
            detailsTextWithTitleHeaderLabel.visibility = View.GONE
            detailsTextWithTitleText.visibility = View.GONE
            hasTextWithTitle = false
        }

        // A points block counts as present while it has points. The header row is hidden
        // separately when both the title and the icon are empty.
        val textWithPoints = description.textWithPoints
        if (textWithPoints != null) {
            hasTextWithPoints = true

            val textWithPointsTitle = textWithPoints.title
            if (textWithPointsTitle != null && StringUtils.isNotEmpty(textWithPointsTitle)) {
                detailsTextWithPointsHeaderLabel.text = textWithPointsTitle
                detailsTextWithPointsHeaderLabel.isSelected = true
            }

            val textWithPointsTitleIcon = textWithPoints.titleIcon
            if (textWithPointsTitleIcon != null && StringUtils.isNotEmpty(textWithPointsTitleIcon)) {
                detailsTextWithPointsHeaderIcon.setImageResource(
                    ServiceIconMapper.getServiceIcon(textWithPointsTitleIcon)
                )
            }

            val pointsList = textWithPoints.pointsList
            if (pointsList != null && pointsList.isNotEmpty()) {
                bindTextWithPoints(pointsList, view)
            } else {
                detailsTextWithTitleContentLayout.visibility = View.GONE
                hasTextWithPoints = false
            }

            // A missing title and a missing icon hide only the header row. The list of points can
            // still be shown without a header.
            if (StringUtils.isNotEmpty(textWithPoints.title).not() &&
                StringUtils.isNotEmpty(textWithPoints.titleIcon).not()
            ) {
                detailsTextWithPointsHeaderLayout.visibility = View.GONE
            }

            // This repeats the no-points case with the extra header check. Both paths leave the
            // content hidden and the flag false, so a points block with no title, no icon and no
            // points is treated as absent.
            val safePoints = textWithPoints.pointsList
            if (StringUtils.isNotEmpty(textWithPoints.title).not() &&
                StringUtils.isNotEmpty(textWithPoints.titleIcon).not() &&
                (safePoints == null || safePoints.isEmpty())
            ) {
                hasTextWithPoints = false
                detailsTextWithTitleContentLayout.visibility = View.GONE
            }
        } else {
            detailsTextWithTitleContentLayout.visibility = View.GONE
            hasTextWithPoints = false
        }

        // The text-without-title block counts as present only when its description is non-empty.
        // If the object exists but its description is empty, the block is hidden and the flag is
        // cleared.
        val textWithOutTitle = description.textWithOutTitle
        if (textWithOutTitle != null) {
            hasTextWithoutTitle = true
            val textWithoutTitleText = textWithOutTitle.description
            if (textWithoutTitleText != null && StringUtils.isNotEmpty(textWithoutTitleText)) {
                detailsTextWithoutTitleLabel.text = textWithoutTitleText
            } else {
                detailsTextWithoutTitleLabel.visibility = View.GONE
                hasTextWithoutTitle = false
            }
        } else {
            detailsTextWithoutTitleLabel.visibility = View.GONE
            hasTextWithoutTitle = false
        }

        // Roaming counts as present whenever the object exists, even if both its label and its
        // countries list end up hidden.
        val roamingDetails = description.roamingDetails
        if (roamingDetails != null) {
            hasRoamingDetails = true
            Logger.logError("roamX", "roamingDetails is not null", tag, "setupDetailsSection")
            val descriptionAbove = roamingDetails.descriptionAbove
            if (descriptionAbove != null && StringUtils.isNotEmpty(descriptionAbove)) {
                detailsRoamingHeaderLabel.text = descriptionAbove
            } else {
                detailsRoamingHeaderLabel.visibility = View.GONE
            }

            val roamingIcon = roamingDetails.roamingIcon
            if (roamingIcon != null && StringUtils.isNotEmpty(roamingIcon)) {
                detailsRoamingHeaderIcon.setImageResource(
                    ServiceIconMapper.getServiceIcon(roamingIcon)
                )
            }

            // Builds one row per country, each with its operators. If there are no countries, the
            // content area is hidden.
            val countriesList = roamingDetails.roamingDetailsCountriesList
            if (countriesList != null && countriesList.isNotEmpty()) {
                bindRoamingCountries(
                    countriesList,
                    view
                )
            } else {
                detailsRoamingContentLayout.visibility = View.GONE
            }
        } else {
            hasRoamingDetails = false
            Logger.logError("roamX", "roamingDetails is null", tag, "setupDetailsSection")
            detailsRoamingHeaderLabel.visibility = View.GONE
            detailsRoamingContentLayout.visibility = View.GONE
        }

        // Divider rules, from the top down: a present block shows its divider only if some later
        // block is present. For example, if only rounding and roaming are present, the rounding
        // divider is visible. The divider of an absent block is not changed here.
        if (hasRounding) {
            viewBelowDetailsRoundingContentLayout.visibility =
                if (hasTextWithTitle || hasTextWithoutTitle || hasTextWithPoints || hasRoamingDetails) View.VISIBLE else View.GONE
        }
        // The divider under text with title depends only on the blocks that come after it: text
        // without title, points, and roaming.
        if (hasTextWithTitle) {
            viewBelowDetailsTextWithTitleHeaderLabel.visibility =
                if (hasTextWithoutTitle || hasTextWithPoints || hasRoamingDetails) View.VISIBLE else View.GONE
        }
        // The text-without-title divider shows only if points or roaming follow it.
        if (hasTextWithoutTitle) {
            viewBelowDetailsTextWithoutTitleLabel.visibility =
                if (hasTextWithPoints || hasRoamingDetails) View.VISIBLE else View.GONE
        }
        // Roaming is the last block, so the points divider depends on roaming alone.
        if (hasTextWithPoints) {
            viewBelowDetailsTextWithPointsContentLayout.visibility =
                if (hasRoamingDetails) View.VISIBLE else View.GONE
        }
    }

    /**
     * Rebuilds the rounding attribute rows. Only a unit of "manat" adds the superscript sign.
     * Unlike the price rows, a numeric value without that unit stays plain. For example, "5" with
     * unit "manat" shows the sign, but "5" with no unit shows "5".
     */
    private fun bindRoundingAttributes(
        attributeList: List<AttributeListItem>,
        view: View
    ) {
        val roundingAttributesLayout = view.findViewById<LinearLayout>(R.id.detailsRoundingContentLayout)
        roundingAttributesLayout.removeAllViews()

        for (index in attributeList.indices) {
            val roundingView = RoundingView(context)

            val title = attributeList[index].title
            if (title != null && StringUtils.isNotEmpty(title)) {
                roundingView.roundingViewItemLabel.text = title
                roundingView.roundingViewItemLabel.isSelected = true
            }

            val value = attributeList[index].value
            if (value != null && StringUtils.isNotEmpty(value)) {
                val unit = attributeList[index].unit
                if (unit != null && StringUtils.isNotEmpty(unit)) {
                    // A unit other than "manat" shows the value text only. The unit text itself is
                    // never displayed here.
                    if (unit.equals("manat", ignoreCase = true)) {
                        roundingView.roundingViewItemValue.text =
                            TextStyles.buildPriceWithSuperscriptCurrency(
                                context,
                                value,
                                "₼",
                                0.25f,
                                R.dimen._10ssp
                            )
                        roundingView.roundingViewItemValue.isSelected = true
                    } else {
                        roundingView.roundingViewItemValue.text = value
                        roundingView.roundingViewItemValue.isSelected = true
                    }
                } else {
                    // A value with no unit is shown as it is.
                    roundingView.roundingViewItemValue.text = attributeList[index].value
                    roundingView.roundingViewItemValue.isSelected = true
                }
            }

            roundingAttributesLayout.addView(roundingView)
        }
    }

    /**
     * Wires the card's two section headers as a toggle pair and sets up its three action buttons.
     * The listeners capture position at bind time. They are replaced on every bind, so the
     * captured position stays the one from the latest bind.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun bindClickListeners(
        viewHolder: GiftsCardViewHolder,
        position: Int
    ) {

        // Tapping the header switches the open section: if bonuses are open, they close and
        // details open; otherwise bonuses open and details close. The adapter-wide flags record
        // the new choice.
        viewHolder.headerHolder.setOnClickListener {
            if (viewHolder.bonusesExpandableLayout.isExpanded) {
                collapseBonuses(viewHolder)
                isHeaderExpanded = false

                expandDetailsHeader(viewHolder)
                isDetailsExpanded = true

            } else {
                expandBonuses(viewHolder)
                isHeaderExpanded = true

                collapseDetailsHeader(viewHolder)
                isDetailsExpanded = false
            }
            // A full refresh rebinds every card, and restoreExpansionState then applies this
            // card's choice to all of them.
            notifyDataSetChanged()
        }
        // Mirrors the header listener: if details are open, tapping brings back the bonuses, and
        // if they are closed, the details open and the bonuses collapse.
        viewHolder.detailsHeaderLayout.setOnClickListener {
            if (viewHolder.detailsExpandableLayout.isExpanded) {
                expandBonuses(viewHolder)
                isHeaderExpanded = true

                collapseDetailsHeader(viewHolder)
                isDetailsExpanded = false
            } else {
                collapseBonuses(viewHolder)
                isHeaderExpanded = false

                expandDetailsHeader(viewHolder)
                isDetailsExpanded = true
            }
            notifyDataSetChanged()
        }

        // Reads the offer header at the captured position and passes its fields to the registered
        // adapter event handler, together with the activation-charge message.
        viewHolder.subscribeButton.setOnClickListener {

            // A null or empty list leaves executedOffer null, so every field below falls back to
            // its default.
            val executedOffer = if (!offers.isNullOrEmpty()) offers!![position].header else null

            val offerName = executedOffer?.offerName.takeIf { StringUtils.isNotEmpty(it) } ?: ""
            val offeringId = executedOffer?.offeringId.takeIf { StringUtils.isNotEmpty(it) } ?: ""

            // A missing or empty loyalty flag is sent as "0". The other missing fields are sent as
            // empty strings.
            val enabledForLoyalty = executedOffer?.enabledForLoyalty.takeIf { StringUtils.isNotEmpty(it) } ?: "0"  // default "0"

            val loyaltyPoints = executedOffer?.loyaltyPoints.takeIf { StringUtils.isNotEmpty(it) } ?: ""
            val loyaltyBonusOnPurchase = executedOffer?.loyaltyBonusOnPurchase.takeIf { StringUtils.isNotEmpty(it) } ?: ""


            // remember is always sent as "1" from both subscribe and renew.
            EventRegistry.getGiftsCardAdapterEvents().onPaymentResult(
                message = PackageDialogMessages.activationChargeMessage,
                offeringId = offeringId,
                offerName = offerName,
                remember = "1",
                enabledForLoyalty = enabledForLoyalty,
                loyaltyPoints = loyaltyPoints,
                loyaltyBonusOnPurchase = loyaltyBonusOnPurchase
            )
        }


        // Does the same thing as the subscribe tap, except that it sends the replace-package
        // message.
        viewHolder.renewButton.setOnClickListener {

            val executedOffer = if (!offers.isNullOrEmpty()) offers!![position].header else null

            val offerName = executedOffer?.offerName.takeIf { StringUtils.isNotEmpty(it) } ?: ""
            val offeringId = executedOffer?.offeringId.takeIf { StringUtils.isNotEmpty(it) } ?: ""

            val enabledForLoyalty = executedOffer?.enabledForLoyalty.takeIf { StringUtils.isNotEmpty(it) } ?: "0"  // default "0"

            val loyaltyPoints = executedOffer?.loyaltyPoints.takeIf { StringUtils.isNotEmpty(it) } ?: ""
            val loyaltyBonusOnPurchase = executedOffer?.loyaltyBonusOnPurchase.takeIf { StringUtils.isNotEmpty(it) } ?: ""


            EventRegistry.getGiftsCardAdapterEvents().onPaymentResult(
                message = PackageDialogMessages.replacePackageMessage,
                offeringId = offeringId,
                offerName = offerName,
                remember = "1",
                enabledForLoyalty = enabledForLoyalty,
                loyaltyPoints = loyaltyPoints,
                loyaltyBonusOnPurchase = loyaltyBonusOnPurchase
            )
        }

        // Opens the top-up screen from the adapter's context.
        viewHolder.topUpButton.setOnClickListener {
            val intent = Intent(context, TopupActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK is what lets startActivity work when context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * These four helpers are the only places that open or close the two expandable layouts. The
     * details pair also switches the plus or minus icon and the title colour.
     */
    private fun collapseBonuses(viewHolder: GiftsCardViewHolder) {
        viewHolder.bonusesExpandableLayout.collapse()
    }

    private fun expandBonuses(viewHolder: GiftsCardViewHolder) {
        viewHolder.bonusesExpandableLayout.expand()
    }

    /**
     * Closed details show the plus icon and the purplish-brown title colour.
     */
    private fun collapseDetailsHeader(viewHolder: GiftsCardViewHolder) {
        val expandableLayout: ExpandableLayout = viewHolder.detailsExpandableLayout
        expandableLayout.collapse()

        viewHolder.detailsLayoutExpandIcon.setImageResource(R.drawable.faqplus)
        viewHolder.detailsLayoutTitleLabel.setTextColor(context.resources.getColor(R.color.purplish_brown))
    }

    /**
     * Open details show the minus icon and the primary title colour.
     */
    private fun expandDetailsHeader(viewHolder: GiftsCardViewHolder) {
        val expandableLayout: ExpandableLayout = viewHolder.detailsExpandableLayout
        expandableLayout.expand()

        viewHolder.detailsLayoutExpandIcon.setImageResource(R.drawable.faqminus)
        viewHolder.detailsLayoutTitleLabel.setTextColor(context.resources.getColor(R.color.colorPrimary))
    }


    /**
     * Offers the "bundle_subscribed" survey for an offer and keeps a counter in SecurePreferences.
     * The counter goes up by one each time the survey is not shown and is reset to 0 when it is
     * shown. For example, a stored 2 becomes 3 if the survey has no questions, and becomes 0 if
     * the dialog opens.
     */
    private fun showSurvey(context: Context, offeringId: String, rating: Int, position: Int) {
        var dialog: SurveyDialog? = null
        // The incremented value is stored at the end of the method in every case, including when
        // no survey data is loaded.
        var userTerminationCount = SecurePreferences(context).getInt("key.bundle.subscribed.page") + 1
        val data = AppSession.instance.inAppSurvey?.data
        if (data != null) {
            val item = data.findSurvey("bundle_subscribed")
            if (item != null) {
                // This callback reads dialog when it runs, not when it is created. That is why
                // dialog is a var assigned after the object below is built. The callback submits
                // through the view model and then closes the dialog if it is still showing.
                val callback = object : SurveyUploadCallback {
                    override fun onSurveyUploaded(uploadSurvey: UploadSurvey, onTransactionComplete: String, callback: SurveyCallback?) {
                        viewModel.submitSurvey(context, uploadSurvey, onTransactionComplete, callback)

                        val shownDialog = dialog
                        if (shownDialog != null && shownDialog.isShowing) {
                            dialog?.dismiss()
                        }
                    }
                }
                // The dialog is created even when the survey has no questions, but it is shown
                // only in the branch below.
                dialog = SurveyDialog(context, callback)
                // Completing the survey rebinds only this card's position, so its stars reload
                // from the session data.
                if (item.questions != null) {
                    userTerminationCount = 0
                    dialog.setUpdateListener(object : SurveyCallback {
                        override fun onComplete() {
                            refreshItem(position)
                        }
                    })
                    // The current rating is passed so the dialog can start from the stars already
                    // shown on the card.
                    dialog.showSurveyForTariff(item, "2", offeringId, rating)
                }
            }
        }

        // The write runs after the branch, so it stores either the reset 0 or the incremented
        // count.
        SecurePreferences(context).putInt("key.bundle.subscribed.page", userTerminationCount)
    }


    /**
     * Applies the adapter-wide expansion choice to one card. If neither flag has been set, it
     * picks a default based on whether the card has a header.
     */
    private fun restoreExpansionState(position: Int, viewHolder: GiftsCardViewHolder) {
        // When both flags are true, the header flag wins. The click listeners always set exactly
        // one of the two flags.
        if (isDetailsExpanded || isHeaderExpanded) {
            Logger.logError(
                "tarX123",
                "anyone true",
                tag,
                "expandedPosition"
            )
            // Bonuses open with details closed.
            if (isHeaderExpanded) {
                Logger.logError(
                    "tarX123",
                    "isHeaderLayoutExpanded",
                    tag,
                    "isHeaderLayoutExpanded"
                )
                collapseDetailsHeader(viewHolder)
                expandBonuses(viewHolder)
            } else if (isDetailsExpanded) {
                Logger.logError(
                    "tarX123",
                    "isDetailsLayoutExpanded",
                    tag,
                    "isDetailsLayoutExpanded"
                )
                collapseBonuses(viewHolder)
                expandDetailsHeader(viewHolder)
            }
        } else {
            Logger.logError(
                "tarX123",
                "allllll false",
                tag,
                "expandedPosition NOT"
            )
            // With no click recorded, a card with a header opens bonuses, and a card without one
            // opens details. This default branch only expands; it does not collapse the other
            // section.
            val header: SupplementryOffersHeaders? = offers!![position].header
            if (header != null) {
                expandBonuses(viewHolder)
            } else {
                expandDetailsHeader(viewHolder)
            }
        }
    }

    /**
     * Rebuilds the bonus rows after the shared 150 ms delay on the current thread's looper. A
     * looper must exist, or the !! throws. The row views are created inside the delayed task, so
     * they show up slightly after the card.
     */
    private fun bindBonusAttributes(
        attributeList: List<AttributeListItem>,
        viewHolder: GiftsCardViewHolder
    ) {
        // The task captures viewHolder. If the holder is rebound before the task runs, the task
        // still fills that holder's current content layout.
        Handler(Looper.myLooper()!!).postDelayed(Runnable {
            val bonusesLayout = viewHolder.bonusesContentLayout
            bonusesLayout.removeAllViews()

            for (index in attributeList.indices) {
                //Bonus View Item Layout Starts
                val bonusViewItem = BonusViewItem(context)

                // Every row except the last shows a divider below it. A single-item list has no
                // divider at all.
                if (index == attributeList.size - 1) {
                    bonusViewItem.viewBelowBonusViewItemLayout.visibility = View.GONE
                } else {
                    bonusViewItem.viewBelowBonusViewItemLayout.visibility = View.VISIBLE
                }

                val bonusesIcon = attributeList[index].iconMap
                if (bonusesIcon != null && StringUtils.isNotEmpty(bonusesIcon)) {
                    bonusViewItem.bonusViewItemIcon.setImageResource(
                        ServiceIconMapper.getServiceIcon(bonusesIcon)
                    )
                }

                val bonusesLabel = attributeList[index].title
                if (bonusesLabel != null && StringUtils.isNotEmpty(bonusesLabel)) {
                    bonusViewItem.bonusViewItemLabel.setText(bonusesLabel)
                    bonusViewItem.bonusViewItemLabel.setTypeface(TextStyles.getSelectedTypeface())
                    bonusViewItem.bonusViewItemLabel.isSelected = true
                }

                val bonusesValue = attributeList[index].value
                // The value and the unit are joined with a space. For example, "10" and "GB" give
                // "10 GB". A missing unit gives "10 " with a trailing space, and a missing value
                // gives " GB".
                val quantity =
                    if (bonusesValue != null && StringUtils.isNotEmpty(bonusesValue)) bonusesValue else ""
                var unit = ""
                if (attributeList[index].unit != null && StringUtils.isNotEmpty(
                        attributeList[index].unit
                    )
                ) {
                    unit = attributeList[index].unit.toString()
                }
                // The value uses the selected typeface, the same as the label.
                bonusViewItem.bonusViewItemValue.setText("$quantity $unit")
                bonusViewItem.bonusViewItemValue.setTypeface(TextStyles.getSelectedTypeface())
                bonusViewItem.bonusViewItemValue.isSelected = true

                //Bonus View Item Layout Ends
                bonusesLayout.addView(bonusViewItem)
            }
        } as Runnable, delay)
    }

    /**
     * Sets the header's button states and texts, then the bonus list. Button visibility follows a
     * fixed order: a top-up offer wins, then a subscribed one, then the default subscribe state.
     */
    private fun bindHeader(header: SupplementryOffersHeaders, viewHolder: GiftsCardViewHolder) {
        // The flags are compared as strings: isTopUp must equal "1", and isAlreadySusbcribed must
        // equal "true" (ignoring case).
        val isTopUp = header.isTopUp
        val isSubscribed = header.isAlreadySusbcribed

        // Package Header Layout Starts
        if (isTopUp != null && StringUtils.isNotEmpty(isTopUp) && isTopUp == "1") {
            viewHolder.subscribeButton.visibility = View.GONE
            viewHolder.topUpButton.visibility = View.VISIBLE
            viewHolder.renewSubscribedButtonHolder.visibility = View.GONE
            viewHolder.subscribedButton.visibility = View.GONE
            viewHolder.renewButton.visibility = View.GONE
        } else {
            // A subscribed offer shows the subscribed button and its holder. Renew appears only
            // when btnRenew is "1". These branches use !! on ratingStarsLayout, so the layout must
            // contain it.
            if (isSubscribed != null && StringUtils.isNotEmpty(isSubscribed) && isSubscribed.equals("true", ignoreCase = true)) {
                val btnRenew = header.btnRenew
                if (btnRenew != null && StringUtils.isNotEmpty(btnRenew) && btnRenew == "1") {
                    viewHolder.subscribeButton.visibility = View.GONE
                    viewHolder.topUpButton.visibility = View.GONE
                    viewHolder.renewSubscribedButtonHolder.visibility = View.VISIBLE
                    viewHolder.subscribedButton.visibility = View.VISIBLE
                    viewHolder.renewButton.visibility = View.VISIBLE
                    viewHolder.ratingStarsLayout!!.visibility = View.VISIBLE
                } else {
                    viewHolder.subscribeButton.visibility = View.GONE
                    viewHolder.topUpButton.visibility = View.GONE
                    viewHolder.renewSubscribedButtonHolder.visibility = View.VISIBLE
                    viewHolder.subscribedButton.visibility = View.VISIBLE
                    viewHolder.renewButton.visibility = View.GONE
                    viewHolder.ratingStarsLayout!!.visibility = View.VISIBLE
                }
            } else {
                // The not-subscribed state shows subscribe and hides the rating stars. This branch
                // does not touch the subscribed or renew buttons, because their holder is hidden.
                viewHolder.renewSubscribedButtonHolder.visibility = View.GONE
                viewHolder.subscribeButton.visibility = View.VISIBLE
                viewHolder.topUpButton.visibility = View.GONE
                viewHolder.ratingStarsLayout!!.visibility = View.GONE
            }
        }

        // These header texts are set only when they are non-empty. An empty field leaves whatever
        // text the view already has.
        val packageName = header.offerName
        if (packageName != null && StringUtils.isNotEmpty(packageName)) {
            viewHolder.packageNameLabel.text = packageName
            viewHolder.packageNameLabel.isSelected = true
        }

        // packageNameValue shows the offer's loyalty points, not a name.
        val loyaltyPoints = header.loyaltyPoints
        if (loyaltyPoints != null && StringUtils.isNotEmpty(loyaltyPoints)) {
            viewHolder.packageNameValue.text = loyaltyPoints
            viewHolder.packageNameValue.isSelected = true
        }

        val validityTitle = header.validityTitle
        if (validityTitle != null && StringUtils.isNotEmpty(validityTitle)) {
            viewHolder.packageValidityLabel.text = validityTitle
            viewHolder.packageValidityLabel.isSelected = true
        }

        val validityValue = header.validityValue
        if (validityValue != null && StringUtils.isNotEmpty(validityValue)) {
            viewHolder.packageValidityValue.text = validityValue
            viewHolder.packageValidityValue.isSelected = true
        }
        // Package Header Layout Ends
        val attributeList = header.attributeList
        // Bonus Layout Starts
        if (attributeList != null && attributeList.isNotEmpty()) {
            // The content area is made visible at once, but its rows arrive after the delay used
            // by bindBonusAttributes.
            viewHolder.bonusesContentLayout.visibility = View.VISIBLE
            bindBonusAttributes(
                attributeList = attributeList,
                viewHolder = viewHolder
            )
        } else {
            viewHolder.bonusesContentLayout.visibility = View.GONE
        }
        // Bonus Layout Ends
    }

    /**
     * Binds one card: localized button texts, the header, the delayed details section, the
     * expansion state, the listeners, the container height, and the stored survey rating. The
     * expansion state is applied after the content calls, but the details views are filled later
     * by the posted task.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GiftsCardViewHolder
        var rating : Int = 0
        // These texts come from LocalizedLabels and are set again on each bind.
        viewHolder.topUpButton.text = LocalizedLabels.getTopUpText()
        viewHolder.subscribeButton.text = LocalizedLabels.getSubscribeText()
        viewHolder.renewButton.text = LocalizedLabels.getRenewText()
        viewHolder.subscribedButton.text = LocalizedLabels.getSubscribedText()

        // isSelected is set on the buttons, which a TextView needs for marquee scrolling.
        viewHolder.subscribeButton.isSelected = true
        viewHolder.topUpButton.isSelected = true
        viewHolder.renewButton.isSelected = true
        viewHolder.subscribedButton.isSelected = true

        viewHolder.detailsLayoutTitleLabel.text = LocalizedLabels.getDetailsText()

        // With a null or empty list, only the labels, expansion, listeners, height and survey
        // steps run.
        if (!offers.isNullOrEmpty()) {
            val header = offers!![position].header
            if (header != null) {
                viewHolder.packageNameValidityHolderLayout.visibility = View.VISIBLE
                bindHeader(header = header, viewHolder = viewHolder)
            } else {
                viewHolder.packageNameValidityHolderLayout.visibility = View.GONE
            }

            // The details view is inflated and filled 150 ms later on the current looper, while
            // the outer layout is made visible right away.
            if (offers!![position].details != null) {
                viewHolder.detailsLayout.visibility = View.VISIBLE
                Handler(Looper.myLooper()!!).postDelayed(Runnable {
                    val stub: ViewStub = viewHolder.detailsViewStub
                    stub.setLayoutResource(R.layout.layout_packages_details_content_layout)
                    // A ViewStub has a parent only until it is inflated, because inflating
                    // replaces it. So the first bind of a holder inflates it, and later binds
                    // reuse the stored inflatedDetailsView.
                    if (stub.parent != null) {
                        viewHolder.inflatedDetailsView = stub.inflate()
                    }
                    val cardDetailsView = viewHolder.inflatedDetailsView

                    // The list may have shrunk during the delay, so the position is checked again
                    // before details!! is read.
                    if (cardDetailsView != null && position < offers?.size!!) {
                        setupDetailsSection(cardDetailsView, offers!![position].details!!)
                    }
                } as Runnable, delay)
            } else {
                viewHolder.detailsLayout.visibility = View.GONE
            }
        }

        restoreExpansionState(position = position, viewHolder = viewHolder)

        bindClickListeners(viewHolder = viewHolder, position = position)

        // Fixed card height: API 23 uses the _360sdp dimension and every other API level uses
        // _380sdp.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
            // Code to be executed for Android 6.0
            val params: ViewGroup.LayoutParams = viewHolder.mainContainer.layoutParams
            params.height = context.resources.getDimensionPixelSize(R.dimen._360sdp)
            viewHolder.mainContainer.layoutParams = params
        } else {
            val params: ViewGroup.LayoutParams = viewHolder.mainContainer.layoutParams
            params.height = context.resources.getDimensionPixelSize(R.dimen._380sdp)
            viewHolder.mainContainer.layoutParams = params

        }



        // The stored survey answers are read only when a "bundle_subscribed" survey exists.
        // Otherwise the rating row is hidden.
        val survey = AppSession.instance.inAppSurvey?.data

        val tariffAnswers = if (survey?.findSurvey("bundle_subscribed") != null) survey.userSurveys else null
        if (survey != null && tariffAnswers != null) {
            for (i in tariffAnswers.indices) {

                // Each stored answer must have an offeringId, or the !! throws. Answers for other
                // offers are skipped. When several answers match, the last one processed sets
                // rating.
                if (tariffAnswers[i].offeringId!! == offers!![position].header?.offeringId) {
                    // Stars are cleared when the stored answer cannot be resolved to a survey
                    val surveyId = tariffAnswers[i].surveyId
                    // A survey id that is not numeric is looked up as 0.
                    val surveysData = if (tariffAnswers[i].answer != null && surveyId != null) {
                        survey.findSurveyById(surveyId.toIntOrNull() ?: 0)
                    } else {
                        null
                    }
                    if (surveysData != null) {
                        val answerId = tariffAnswers[i].answerId
                        val questionId = tariffAnswers[i].questionId
                        // Both ids must be numeric before they are converted. If either is not,
                        // rating and the stars stay as they were.
                        if (StringUtils.isNumeric(answerId) && StringUtils.isNumeric(questionId)) {
                            rating = applySurveyAnswer(
                                answerId!!.toInt(),
                                questionId!!.toInt(),
                                surveysData,
                                viewHolder
                            )
                        }
                    } else {
                        // An answer that does not resolve to a survey clears all stars and sets
                        // rating to 0.
                        rating = applySurveyAnswer(0, 0, null, viewHolder)
                    }

                }

            }
        } else {
            // Without survey data the rating row is hidden, and rating stays 0.
            viewHolder.ratingStarsLayout?.visibility = View.GONE
        }

        // The tap uses the rating computed during this bind. It does nothing when the offer has no
        // offeringId.
        viewHolder.ratingStarsLayout?.setOnClickListener {
            val offeringid = offers!![position].header?.offeringId ?: return@setOnClickListener
            showSurvey(context, offeringid, rating, position)
        }

    }

    /**
     * Rebuilds the list of points, one TextWithPointsView per entry.
     */
    private fun bindTextWithPoints(
        pointsList: List<String?>,
        view: View
    ) {
        val detailsTextWithPointsContentLayout = view.findViewById<LinearLayout>(R.id.detailsTextWithPointsContentLayout)
        detailsTextWithPointsContentLayout.removeAllViews()

        for(index in pointsList.indices) {
            //Text With Points View Item Layout Starts
            val textWithPointsView = TextWithPointsView(context)

            // A null or empty entry hides its value text.
            if(pointsList[index] != null && StringUtils.isNotEmpty(pointsList[index].toString())) {
                textWithPointsView.textWithPointsViewItemValue.text = pointsList[index].toString()
            }
            else {
                textWithPointsView.textWithPointsViewItemValue.visibility = View.GONE
            }

            // For a null entry, toString() gives "null", which is not empty, so the row stays in
            // the layout with its value hidden. Only an empty string hides the whole row.
            if(StringUtils.isNotEmpty(pointsList[index].toString()).not()) {
                textWithPointsView.textWithPointsViewItemLayout.visibility = View.GONE
            }
            //Text With Points View Item Layout Ends

            detailsTextWithPointsContentLayout.addView(textWithPointsView)
        }
    }

    /**
     * Rebuilds the roaming country rows. Each row has a name, a flag loaded through ServiceHelper,
     * and a nested list of operator rows.
     */
    private fun bindRoamingCountries(
        roamingCountries: List<RoamingDetailsCountriesListItem>,
        view: View
    ) {
        val roamingCountriesLayout = view.findViewById<LinearLayout>(R.id.detailRoamingContentLayout)
        roamingCountriesLayout.removeAllViews()

        for(index in roamingCountries.indices) {
            //Detail Roaming View Item Layout Starts
            val roamingViewItem = DetailsRoamingView(context)

            val countryName = roamingCountries[index].countryName
            if(countryName != null && StringUtils.isNotEmpty(countryName)) {
                roamingViewItem.detailsRoamingCountryLabel.text = countryName
                roamingViewItem.detailsRoamingCountryLabel.isSelected = true
            }

            val flagIcon = roamingCountries[index].flag
            if(flagIcon != null && StringUtils.isNotEmpty(flagIcon)) {
                val roamingCountryFlag = ServiceHelper.loadCountryFlag(context, flagIcon)
                roamingViewItem.detailsRoamingCountryFlag.setImageDrawable(roamingCountryFlag)
            }

            // A null entry in the operator list still adds an operator view, just without text.
            val operatorsList = roamingCountries[index].operatorList
            if(operatorsList != null && operatorsList.isNotEmpty()) {
                val roamingOperatorsLayout = roamingViewItem.getroamingOperatorsLayout()
                roamingOperatorsLayout.removeAllViews()

                for(i in operatorsList.indices) {
                    //Roaming Operator View Item Layout Starts
                    val roamingOperatorViewItem = RoamingOperatorView(context)

                    val oppValue = operatorsList[i]
                    if(oppValue != null && StringUtils.isNotEmpty(oppValue)) {
                        roamingOperatorViewItem.roamingOperatorViewItemValue.text = oppValue.toString()
                        roamingOperatorViewItem.roamingOperatorViewItemValue.isSelected = true
                    }

                    roamingOperatorsLayout.addView(roamingOperatorViewItem)
                    //Roaming Operator View Item Layout Ends
                }
            }

            roamingCountriesLayout.addView(roamingViewItem)
            //Detail Roaming View Item Layout Ends
        }
    }

    /**
     * Shows the title and text of the text-with-title block, hiding each part that is empty. If
     * both are empty, the block is treated as absent.
     */
    private fun bindTextWithTitle(
        textWithTitle: TextWithTitle,
        view: View
    ) {
        val detailsTextWithTitleHeaderLabel: TextView = view.findViewById(R.id.detailsTextWithTitleHeaderLabel)
        val detailsTextWithTitleText: TextView = view.findViewById(R.id.detailsTextWithTitleText)
        val viewBelowDetailsTextWithTitleHeaderLabel: View = view.findViewById(R.id.viewBelowDetailsTextWithTitleHeaderLabel)

        val textWithTitleLabel = textWithTitle.title
        if(textWithTitleLabel != null && StringUtils.isNotEmpty(textWithTitleLabel)) {
            detailsTextWithTitleHeaderLabel.text = textWithTitleLabel
            detailsTextWithTitleHeaderLabel.isSelected = true
        }
        else {
            detailsTextWithTitleHeaderLabel.visibility = View.GONE
        }

        val textWithTitleText = textWithTitle.text
        if(textWithTitleText != null && StringUtils.isNotEmpty(textWithTitleText)) {
            detailsTextWithTitleText.text = textWithTitleText
        }
        else {
            detailsTextWithTitleText.visibility = View.GONE
        }

        // Clearing hasTextWithTitle here overrides the true value set by setupDetailsSection, so
        // no divider is drawn under an empty block.
        if(StringUtils.isNotEmpty(textWithTitle.title).not() && StringUtils.isNotEmpty(textWithTitle.text).not()) {
            hasTextWithTitle = false
            detailsTextWithTitleText.visibility = View.GONE
            detailsTextWithTitleHeaderLabel.visibility = View.GONE
        }
    }

    /**
     * Holds the fixed child views of one card, found once when the holder is created. It is an
     * inner class, but only view lookups happen here.
     */
    inner class GiftsCardViewHolder(itemLayoutView: View) :
        RecyclerView.ViewHolder(itemLayoutView) {
        // Package Header Layout Starts
        internal var headerHolder: ConstraintLayout = itemLayoutView
            .findViewById(R.id.headerHolder)
        var renewSubscribedButtonHolder: LinearLayout = itemLayoutView
            .findViewById(R.id.renewSubscribedButtonHolder)
        var subscribedButton: Button = itemLayoutView
            .findViewById(R.id.subscribedButton)
        var subscribeButton: Button = itemLayoutView
            .findViewById(R.id.subscribeButton)
        var renewButton: Button = itemLayoutView
            .findViewById(R.id.renewButton)
        var topUpButton: Button = itemLayoutView
            .findViewById(R.id.topUpButton)
        // Package Header Layout Ends
        //Main Container
        var mainContainer: RelativeLayout= itemLayoutView.findViewById(R.id.mainContainer)

        //Package Roaming Starts
        internal var roamingCountryName: TextView = itemLayoutView
            .findViewById(R.id.roamingCountryName)
        internal var roamingCountryFlag: ImageView = itemLayoutView
            .findViewById(R.id.roamingCountryFlag)
        internal var packageRoamingHolderLayout: ConstraintLayout = itemLayoutView
            .findViewById(R.id.packageRoamingHolderLayout)
        //Package Roaming Ends

        // Package Details Layout Starts
        internal var detailsViewStub: ViewStub = itemLayoutView
            .findViewById(R.id.detailsViewStub)
        /**
         * Set the first time detailsViewStub is inflated for this holder, and reused on every
         * later bind of the same holder.
         */
        internal var inflatedDetailsView: View? = null
        internal var detailsLayoutTitleLabel: TextView = itemLayoutView
            .findViewById(R.id.detailsLayoutTitleLabel)
        // Package Details Layout Ends

        // Package Name Validity Holder Layout Starts
        var packageNameLabel: TextView = itemLayoutView.findViewById(R.id.packageNameLabel)
        var packageNameValue: TextView = itemLayoutView.findViewById(R.id.packageNameValue)
        var packageValidityLabel: TextView = itemLayoutView.findViewById(R.id.packageValidityLabel)
        var packageValidityValue: TextView = itemLayoutView.findViewById(R.id.packageValidityValue)
        var packageNameValidityHolderLayout: ConstraintLayout =
            itemLayoutView.findViewById(R.id.packageNameValidityHolderLayout)

        // Package Name Validity Holder Layout Ends
        //Bonuses Attributes Layout Starts
        var bonusesExpandableLayout: ExpandableLayout = itemLayoutView
            .findViewById(R.id.bonusesExpandableLayout)
        var bonusesContentLayout: LinearLayout = itemLayoutView
            .findViewById(R.id.bonusesContentLayout)
        var layoutInsideScrollView: RelativeLayout = itemLayoutView
            .findViewById(R.id.layoutInsideScrollView)

        //Bonuses Attributes Layout Ends

        // Package Details Layout Starts
        val detailsLayout: LinearLayout = itemLayoutView.findViewById(R.id.detailsLayout)
        var detailsLayoutExpandIcon: ImageView = itemLayoutView
            .findViewById(R.id.detailsLayoutExpandIcon)
        var detailsHeaderLayout: RelativeLayout = itemLayoutView.findViewById(R.id.detailsHeaderLayout)
        var detailsExpandableLayout: ExpandableLayout = itemLayoutView
            .findViewById(R.id.detailsExpandableLayout)
        /**
         * The rating row and the five stars are nullable, so the code using them works through
         * safe calls or !!.
         */
        val ratingStarsLayout: ConstraintLayout? = itemLayoutView.findViewById(R.id.ratingStarsLayout)
        val star1: CheckBox? = itemLayoutView.findViewById(R.id.star1)
        val star2: CheckBox? = itemLayoutView.findViewById(R.id.star2)
        val star3: CheckBox? = itemLayoutView.findViewById(R.id.star3)
        val star4: CheckBox? = itemLayoutView.findViewById(R.id.star4)
        val star5: CheckBox? = itemLayoutView.findViewById(R.id.star5)

    }

    /**
     * Throws if the list is null. An empty list gives 0, so no binds happen.
     */
    override fun getItemCount(): Int {
        return offers!!.size
    }

    /**
     * Rebinds only the given position. This runs when a survey completes, so that card's stars
     * reload.
     */
    private fun refreshItem(itemPos: Int) {
        notifyItemChanged(itemPos)
    }

}
